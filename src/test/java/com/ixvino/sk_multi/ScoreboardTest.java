/*
 * Calls the static Scoreboard methods directly, with no activity, to pin down how scores, names,
 * history lines, fixed values and the increment type behave. Each test starts with three players,
 * Ann, Bo and Cy, at score 0 in single mode.
 */
package com.ixvino.sk_multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The game rules that the scoreboard's jobs rest on.
 */
public class ScoreboardTest {

    @Before
    public void setUp() {
        // resetAll clears the players and history but keeps the increment type, so setUp sets the
        // type again.
        Scoreboard.resetAll();
        Scoreboard.setIncType(Scoreboard.INC_TYPE_SINGLE);
        Scoreboard.setPlayers(new ArrayList<>(Arrays.asList("Ann", "Bo", "Cy")));
    }

    private static String[] historyLines() {
        return Scoreboard.getHistory().split("\n");
    }

    @Test
    public void historyLinesPadShorterNamesAndShowTheNewScore() {
        // With no entries the history is just two line breaks; split drops the trailing empty
        // strings, so two changes give exactly two lines.
        assertEquals("\n\n", Scoreboard.getHistory());
        Scoreboard.incrementPlayerScore(0, 5);
        Scoreboard.decrementPlayerScore(1, 3);
        assertTrue(Scoreboard.getHistory().endsWith("Score: -3\n\n"));
        String[] lines = historyLines();
        assertEquals(2, lines.length);
        assertTrue(lines[0], lines[0].matches("\\d\\d:\\d\\d:\\d\\d   Ann:   \\+5  Score: 5"));
        assertTrue(lines[1], lines[1].matches("\\d\\d:\\d\\d:\\d\\d   Bo:     -3  Score: -3"));

        // a longer added name widens the padding; a shorter rename keeps it
        Scoreboard.addPlayer("Dora", 0);
        Scoreboard.renamePlayer("A", 0);
        // Position 0 now holds A with Ann's old 5, so +1 gives 6; the total over A, Bo, Cy and
        // Dora is then 6 - 3 + 0 + 0 = 3.
        Scoreboard.incrementPlayerScore(0, 1);
        assertTrue(historyLines()[2], historyLines()[2].endsWith("   A:         +1  Score: 6"));
        assertEquals("3", Scoreboard.getSummaryTotal());
    }

    @Test
    public void renameIsByPositionAndIgnoresPositionsPastTheCount() {
        assertTrue(Scoreboard.renamePlayer("Bea", 1));
        // Position 3 is past the three players, so the rename returns false and adds no one.
        assertFalse(Scoreboard.renamePlayer("Zed", 3));
        assertEquals(3, Scoreboard.getPlayerCount());
        assertEquals("Bea", Scoreboard.getPlayerName(1));
        assertEquals("Cy", Scoreboard.getPlayerName(2));
    }

    @Test
    public void removingSeveralPlayersHighestFirstKeepsScoresWithTheirNames() {
        Scoreboard.incrementPlayerScore(1, 4);
        Scoreboard.addPlayer("Dee", 9);
        // Removing index 2 before index 0 matters: removing 0 first would shift Cy to index 1, and
        // index 2 would then be Dee.
        Scoreboard.removePlayer(2);
        Scoreboard.removePlayer(0);
        assertEquals(2, Scoreboard.getPlayerCount());
        assertEquals("Bo", Scoreboard.getPlayerName(0));
        assertEquals(4, Scoreboard.getPlayerScore(0));
        assertEquals("Dee", Scoreboard.getPlayerName(1));
        assertEquals(9, Scoreboard.getPlayerScore(1));
    }

    @Test
    public void setPlayersStartsAtZeroAndAnEmptyListKeepsThePlayers() {
        Scoreboard.incrementPlayerScore(2, 2);
        // An empty list is ignored, so the three players and Cy's 2 points stay.
        Scoreboard.setPlayers(new ArrayList<String>());
        assertEquals(3, Scoreboard.getPlayerCount());
        assertEquals(2, Scoreboard.getPlayerScore(2));

        Scoreboard.setPlayers(new ArrayList<>(Arrays.asList("Ed")));
        assertEquals(1, Scoreboard.getPlayerCount());
        assertEquals(0, Scoreboard.getPlayerScore(0));
    }

    @Test
    public void resetScoresKeepsPlayersWhileResetAllClearsThemButNotTheType() {
        Scoreboard.incrementPlayerScore(0, 3);
        Scoreboard.resetScores();
        assertEquals(3, Scoreboard.getPlayerCount());
        assertEquals("Ann", Scoreboard.getPlayerName(0));
        assertEquals(0, Scoreboard.getPlayerScore(0));
        assertEquals("\n\n", Scoreboard.getHistory());

        Scoreboard.setIncType(Scoreboard.INC_TYPE_MULTIPLE);
        Scoreboard.setMultipleFixedList(new ArrayList<>(Arrays.asList(4, 8)));
        // In multiple mode the single value is the first fixed value, 4 from (4, 8).
        assertEquals(4, Scoreboard.getSingleValue());
        // resetAll sets the fixed list back to (1) and the single value back to 1, but leaves the
        // mode multiple.
        Scoreboard.resetAll();
        assertEquals(0, Scoreboard.getPlayerCount());
        assertEquals(Arrays.asList(1), Scoreboard.getMultipleFixedList());
        assertEquals(1, Scoreboard.getSingleValue());
        assertTrue(Scoreboard.isMultiple());
    }

    @Test
    public void aFixedListEditedInPlaceAndStoredAgainKeepsItsValues() {
        ArrayList<Integer> list = Scoreboard.getMultipleFixedList();
        list.set(0, 6);
        list.add(9);
        // The list taken from the getter is changed and stored back; the stored values are (6, 9),
        // and the first, 6, becomes the single value.
        Scoreboard.setMultipleFixedList(list);
        assertEquals(Arrays.asList(6, 9), Scoreboard.getMultipleFixedList());
        assertEquals(6, Scoreboard.getSingleValue());
    }

    @Test
    public void unknownIncrementTypesAreIgnored() {
        Scoreboard.setIncType(Scoreboard.INC_TYPE_VARIABLE);
        // 7 is not a known type, so the earlier variable mode stays.
        Scoreboard.setIncType(7);
        assertTrue(Scoreboard.isVariable());
        assertEquals("Adjustable Values", Scoreboard.getIncTypeString());
    }
}

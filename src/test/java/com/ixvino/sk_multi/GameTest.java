/*
 * Drives the name-entry screen and the scoreboard through Robolectric as a user would, then checks
 * the static Scoreboard state and the table cells. Every test starts from Screens.freshProcess()
 * and reaches the scoreboard through the launcher, the typed names and Done, so the table is built
 * from what ChoosePlayersActivity handed over. Table row 0 is the header, the player rows follow,
 * then the control buttons; in a player row column 0 is the name, 1 the minus, 2 the score and 3
 * the plus.
 */
package com.ixvino.sk_multi;

import static com.ixvino.sk_multi.Screens.cell;
import static com.ixvino.sk_multi.Screens.click;
import static com.ixvino.sk_multi.Screens.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Jobs of the name-entry screen and the scoreboard, each from the launcher on.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    @Before
    public void setUp() {
        // Scoreboard and Utilities keep static state that outlives a test, so each test restores
        // the fresh-process values first; otherwise it would see players, scores or a mode that
        // another test left behind.
        Screens.freshProcess();
    }

    /**
     * Players are counted from 0 but sit one row below the header, so player 1 is table row 2;
     * column 2 holds the score.
     */
    private static String score(MainActivity main, int player) {
        return cell(main, player + 1, 2).getText().toString();
    }

    private static void press(MainActivity main, int player, int column) {
        cell(main, player + 1, column).performClick();
        // The click may post work to the main looper, such as showing a dialog; idling the looper
        // runs that work before the test looks for the dialog or the new score.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void doneTakesTrimmedNonBlankNamesInFieldOrder() {
        ChoosePlayersActivity choose = Screens.launch();
        Screens.enterNames(choose, "   ");
        // A field holding only spaces counts as blank, so with no real name Done starts nothing.
        assertNull(shadowOf(choose).getNextStartedActivity());

        // These names overwrite field 1 and fill fields 2 to 4; the blank and space-only fields
        // are skipped and the others trimmed, giving two players, Ann then Bo, in field order.
        Screens.enterNames(choose, "  Ann ", "", "Bo", "   ");
        MainActivity main = Screens.started(choose, MainActivity.class);
        assertEquals(2, Scoreboard.getPlayerCount());
        assertEquals("Ann", cell(main, 1, 0).getText().toString());
        assertEquals("Bo", cell(main, 2, 0).getText().toString());
        assertEquals("0", score(main, 1));
    }

    @Test
    public void backOnNameEntryAsksBeforeFinishing() {
        ChoosePlayersActivity choose = Screens.launch();
        choose.onBackPressed();
        AlertDialog dialog = (AlertDialog) dialog();
        assertEquals(choose.getString(R.string.app_exit_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(choose.isFinishing());

        choose.onBackPressed();
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(choose.isFinishing());
    }

    @Test
    public void tableHasHeaderAlternatingPlayerRowsAndControls() {
        MainActivity main = Screens.startGame("Ann", "Bo", "Cy");
        assertEquals("Player", cell(main, 0, 0).getText().toString());
        assertEquals("Score", cell(main, 0, 2).getText().toString());
        // Rows 1 and 3 take the row colour that freshProcess set and row 2 the odd-row colour, so
        // colours alternate from the first player row; cells in columns 0, 3 and 1 are checked, so
        // the colour is not limited to the name cell.
        assertEquals(0xFFC1E6FC, ((ColorDrawable) cell(main, 1, 0).getBackground()).getColor());
        assertEquals(main.getColor(R.color.colorOddRows), ((ColorDrawable) cell(main, 2, 3).getBackground()).getColor());
        assertEquals(0xFFC1E6FC, ((ColorDrawable) cell(main, 3, 1).getBackground()).getColor());
        assertEquals("-", cell(main, 1, 1).getText().toString());
        assertEquals("+", cell(main, 1, 3).getText().toString());
        int[] controls = {R.string.add_player, R.string.remove_player, R.string.rename_player, R.string.history};
        // The four control buttons sit in column 0 of their own rows, right after the last player
        // row (row 4 here), in the order add, remove, rename, history.
        for (int k = 0; k < controls.length; k++) {
            assertEquals(main.getString(controls[k]), cell(main, 4 + k, 0).getText().toString());
        }
    }

    @Test
    public void singleModeChangesOnlyThatPlayerAndWritesHistory() {
        MainActivity main = Screens.startGame("Ann", "Bo");
        // Player 1 is Bo: two plus presses and one minus press in single mode give 0 + 1 + 1 - 1 =
        // 1, while Ann, never pressed, stays at 0.
        press(main, 1, 3);
        press(main, 1, 3);
        press(main, 1, 1);
        assertEquals("0", score(main, 0));
        assertEquals("1", score(main, 1));

        Screens.button(main, R.string.history).performClick();
        HistoryActivity history = Screens.started(main, HistoryActivity.class);
        // The history text ends with extra line breaks, so it is trimmed before splitting; the
        // three presses give exactly three lines, each with the change and the score after it.
        String[] lines = ((TextView) history.findViewById(R.id.textViewHistory)).getText().toString().trim().split("\n");
        assertEquals(3, lines.length);
        assertTrue(lines[1], lines[1].endsWith("   Bo:     +1  Score: 2"));
        assertTrue(lines[2], lines[2].endsWith("   Bo:     -1  Score: 1"));
    }

    @Test
    public void multipleModePicksFromTheFixedValues() {
        // The mode is set before the game starts, but the fixed list only afterwards; the picker
        // still offers 2, 5 and 10, so it takes the list as it stands when plus is pressed.
        Scoreboard.setIncType(Scoreboard.INC_TYPE_MULTIPLE);
        MainActivity main = Screens.startGame("Ann");
        Scoreboard.setMultipleFixedList(new java.util.ArrayList<>(java.util.Arrays.asList(2, 5, 10)));
        press(main, 0, 3);
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        NumberPicker picker = dialog.findViewById(R.id.numPicker);
        assertEquals("5", picker.getDisplayedValues()[1]);
        // Picker index 1 selects the second value, 5, which OK adds to Ann's 0 before the dialog
        // closes.
        picker.setValue(1);
        click(dialog, R.id.buttonIncrementValueOk);
        assertEquals("5", score(main, 0));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void variableModeKeypadBuildsTheNumber() {
        Scoreboard.setIncType(Scoreboard.INC_TYPE_VARIABLE);
        MainActivity main = Screens.startGame("Ann");
        press(main, 0, 3);
        Dialog dialog = dialog();
        // The keypad appends digits and C clears them: 1 gives 1, then 12, C clears, and 7 leaves
        // 7.
        for (int key : new int[]{R.id.button1, R.id.button2, R.id.buttonC, R.id.button7}) {
            click(dialog, key);
        }
        assertEquals("7", ((TextView) dialog.findViewById(R.id.labelValue)).getText().toString());
        click(dialog, R.id.buttonIncrementValueOk);
        assertEquals("7", score(main, 0));

        // The same keypad on the minus cell subtracts, so 7 - 3 = 4.
        press(main, 0, 1);
        click(dialog(), R.id.button3);
        click(dialog(), R.id.buttonIncrementValueOk);
        assertEquals("4", score(main, 0));

        // a digit that would take the number past the int range is not taken
        press(main, 0, 3);
        // Ten presses build 1111111111, below the int maximum 2147483647; an eleventh would make
        // 11111111111, above it, so the label keeps ten digits.
        for (int n = 0; n < 11; n++) {
            click(dialog(), R.id.button1);
        }
        assertEquals("1111111111", ((TextView) dialog().findViewById(R.id.labelValue)).getText().toString());
    }

    @Test
    public void summaryRowShowsTheTotalAboveTheControls() {
        // With the summary row on and two players, the total takes row 3, between the last player
        // row and the first control.
        Utilities.setDisplaySummary(true);
        Scoreboard.setIncType(Scoreboard.INC_TYPE_VARIABLE);
        MainActivity main = Screens.startGame("Ann", "Bo");
        assertEquals(main.getString(R.string.total), cell(main, 3, 0).getText().toString());
        assertEquals(main.getString(R.string.add_player), cell(main, 4, 0).getText().toString());

        // Bo gains 9 and Ann loses 2, so the summary row's score column shows 9 - 2 = 7.
        press(main, 1, 3);
        click(dialog(), R.id.button9);
        click(dialog(), R.id.buttonIncrementValueOk);
        press(main, 0, 1);
        click(dialog(), R.id.button2);
        click(dialog(), R.id.buttonIncrementValueOk);
        assertEquals("7", cell(main, 3, 2).getText().toString());
    }

    @Test
    public void addPlayerAddsARowAtZero() {
        MainActivity main = Screens.startGame("Ann", "Bo");
        // The new player goes below the existing ones with score 0, and the controls move down one
        // row, from row 3 to row 4.
        Screens.button(main, R.string.add_player).performClick();
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.editTextNewPlayerName)).setText("Cy");
        click(dialog, R.id.buttonNewPlayerNameOk);
        assertEquals("Cy", cell(main, 3, 0).getText().toString());
        assertEquals("0", score(main, 2));
        assertEquals(main.getString(R.string.add_player), cell(main, 4, 0).getText().toString());
    }

    @Test
    public void removePlayersRemovesTheTickedOnes() {
        MainActivity main = Screens.startGame("Ann", "Bo", "Cy");
        Screens.button(main, R.string.remove_player).performClick();
        Dialog dialog = dialog();
        LinearLayout list = dialog.findViewById(R.id.selectPlayerLayout);
        // The dialog lists one checkbox per player in player order; clicking a checkbox toggles
        // it, so Ann and Cy are ticked here.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        assertEquals("Cy", ((CheckBox) list.getChildAt(2)).getText().toString());
        click(dialog, R.id.buttonRemovePlayerOk);
        assertEquals(1, Scoreboard.getPlayerCount());
        assertEquals("Bo", cell(main, 1, 0).getText().toString());
        assertEquals(main.getString(R.string.add_player), cell(main, 2, 0).getText().toString());
    }

    @Test
    public void renameKeepsBlankFieldsAndRebuildsOnReturn() {
        MainActivity main = Screens.startGame("Ann", "Bo");
        Screens.button(main, R.string.rename_player).performClick();
        // Rename opens its own screen for a result rather than a dialog; its fields start with the
        // current names, and fields past the player count, such as the third, are invisible.
        EditPlayersActivity edit = Screens.started(main, EditPlayersActivity.class);
        EditText first = edit.findViewById(R.id.editTextPlayerName1);
        assertEquals("Ann", first.getText().toString());
        assertEquals(View.INVISIBLE, edit.findViewById(R.id.editTextPlayerName3).getVisibility());
        first.setText("Anna");
        ((EditText) edit.findViewById(R.id.editTextPlayerName2)).setText("");
        // Field 2 was cleared, and a blank field keeps the old name, so only Ann is renamed; OK
        // finishes the screen.
        edit.findViewById(R.id.buttonEditOk).performClick();
        assertTrue(edit.isFinishing());

        // The new names show only once the result reaches the scoreboard, which rebuilds its table
        // on return.
        Screens.returnTo(main, edit);
        assertEquals("Anna", cell(main, 1, 0).getText().toString());
        assertEquals("Bo", cell(main, 2, 0).getText().toString());
    }

    @Test
    public void resetZeroesScoresAndHistoryButKeepsPlayers() {
        MainActivity main = Screens.startGame("Ann", "Bo");
        // Ann gains a point first so that the reset has a score and a history line to clear; once
        // it is confirmed the score is 0, the names stay and the history is back to its empty
        // form.
        press(main, 0, 3);
        shadowOf(main).clickMenuItem(R.id.action_reset);
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("0", score(main, 0));
        assertEquals("Ann", cell(main, 1, 0).getText().toString());
        assertEquals("\n\n", Scoreboard.getHistory());
    }

    @Test
    public void aboutShowsNameAuthorVersionAndDate() {
        MainActivity main = Screens.startGame("Ann");
        // The about dialog fills its four header labels, and its OK button dismisses it.
        shadowOf(main).clickMenuItem(R.id.action_about_us);
        Dialog dialog = dialog();
        assertEquals(main.getString(R.string.app_name), ((TextView) dialog.findViewById(R.id.labelAppHeader1)).getText().toString());
        assertEquals("by " + main.getString(R.string.supco_sw_solutions), ((TextView) dialog.findViewById(R.id.labelAppHeader2)).getText().toString());
        assertEquals("Version 1.3.6", ((TextView) dialog.findViewById(R.id.labelAppHeader3)).getText().toString());
        assertEquals("Release date 2/6/2020", ((TextView) dialog.findViewById(R.id.labelAppHeader4)).getText().toString());
        click(dialog, R.id.buttonOkAboutUs);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backOnScoreboardAsksThenReturnsToNameEntry() {
        ChoosePlayersActivity choose = Screens.launch();
        Screens.enterNames(choose, "Ann");
        MainActivity main = Screens.started(choose, MainActivity.class);
        // Back on the scoreboard first asks, under the game-exit title; answering no keeps the
        // scoreboard open.
        main.onBackPressed();
        assertEquals(main.getString(R.string.game_exit_title), shadowOf(dialog()).getTitle().toString());
        Screens.answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        Screens.answer(DialogInterface.BUTTON_POSITIVE);
        // Yes finishes only the scoreboard; the name-entry screen below it is not finishing, so
        // the user lands back on it.
        assertTrue(main.isFinishing());
        assertFalse(choose.isFinishing());
    }
}

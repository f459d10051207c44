/*
 * Holds the game state in static fields shared by every screen. Player names and scores sit in two
 * index-aligned lists with a count kept equal to their size, alongside a log of score changes and
 * the settings for how scores are increased. resetAll clears everything, and setPlayers then
 * installs a fresh roster with zero scores. incrementPlayerScore and decrementPlayerScore update
 * one score and append a timestamped history line, padded against the longest name length.
 */
package com.ixvino.sk_multi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Scoreboard {
    public static final String TIME_FORMAT = "HH:mm:ss";
    public static final int INC_TYPE_SINGLE = 0;
    public static final int INC_TYPE_MULTIPLE = 1;
    public static final int INC_TYPE_VARIABLE = 2;
    private static ArrayList<String> playerNames = new ArrayList<>();
    private static ArrayList<Integer> playerScores = new ArrayList<>();
    /**
     * Kept equal to playerNames.size() by setPlayers, addPlayer and removePlayer, and used by
     * renamePlayer as its upper bound.
     */
    private static int NUM_PLAYERS;
    private static ArrayList<Integer> multipleFixedList = new ArrayList<>();
    private static ArrayList<String> history = new ArrayList<>();
    private static int incrementType = INC_TYPE_SINGLE;
    private static int singleValue = 1;
    /**
     * Length of the longest name seen since the last reset or setPlayers, which getHistoryStr pads
     * shorter names against. Renames and additions only raise it, and removals never lower it.
     */
    private static int maxNameSize = 0;


    /**
     * Accepts only the three INC_TYPE constants; any other value leaves the current mode
     * unchanged.
     */
    public static void setIncType(int type) {
        switch(type) {
            case INC_TYPE_SINGLE:
                incrementType = INC_TYPE_SINGLE;
                break;

            case INC_TYPE_MULTIPLE:
                incrementType = INC_TYPE_MULTIPLE;
                break;

            case INC_TYPE_VARIABLE:
                incrementType = INC_TYPE_VARIABLE;
                break;
        }
    }

    public static int getIncType() {
        return incrementType;
    }

    public static String getIncTypeString() {
        switch (incrementType) {
            case INC_TYPE_SINGLE:
                return "Single Fixed Value";
            case INC_TYPE_MULTIPLE:
                return "Multiple Fixed Values";
            case INC_TYPE_VARIABLE:
                return "Adjustable Values";
            default:
                return "Unknown";
        }
    }

    public static boolean isSingle() {
        return incrementType == INC_TYPE_SINGLE;
    }
    public static boolean isMultiple() {
        return incrementType == INC_TYPE_MULTIPLE;
    }
    public static boolean isVariable() {
        return incrementType == INC_TYPE_VARIABLE;
    }

    public static void setSingleValue(int val) {
        singleValue = val;
    }

    public static int getSingleValue() {
        return singleValue;
    }

    /**
     * When a different list is passed, the previously stored list is emptied in place before being
     * replaced, so a caller still holding it from getMultipleFixedList sees it become empty.
     */
    public static void setMultipleFixedList(ArrayList<Integer> a) {
        if(multipleFixedList == null) {
            multipleFixedList = new ArrayList<>();
        } else if(multipleFixedList != a) {
            multipleFixedList.clear();
        }

        // The list passed in is kept by reference, so the stored list is not cleared when the
        // caller hands the same list back. Its first entry becomes singleValue, so an
        // empty list throws IndexOutOfBoundsException.
        multipleFixedList = a;
        setSingleValue(multipleFixedList.get(0));
    }

    public static ArrayList<Integer> getMultipleFixedList() {
        return multipleFixedList;
    }

    /**
     * Converts each stored value to text in list order, so [1, 5, 10] gives {"1", "5", "10"}.
     */
    public static String[] getMultipleFixedListString() {
        String[] a = new String[multipleFixedList.size()];

        int i = 0;
        for(Integer n : multipleFixedList) {
            a[i] = Integer.toString(n);

            i++;
        }

        return a;
    }

    public static int getMultipleFixedListSize() {
        return multipleFixedList.size();
    }

    public static int getFixedListValueAt(int idx) {
        return multipleFixedList.get(idx);
    }

    /**
     * Clears names, scores and history in place and sets the count to zero. It also restores the
     * fixed-value list to [1], which sets singleValue to 1, but the increment mode itself is left
     * as it was.
     */
    public static void resetAll() {
        if(playerNames != null) {
            playerNames.clear();
        } else {
            playerNames = new ArrayList<>();
        }

        if(playerScores != null) {
            playerScores.clear();
        } else {
            playerScores = new ArrayList<>();
        }

        if(history != null) {
            history.clear();
        } else {
            history = new ArrayList<>();
        }

        NUM_PLAYERS = 0;

        ArrayList<Integer> defaultList = new ArrayList<>();
        defaultList.add(1);
        setMultipleFixedList(defaultList);
        maxNameSize = 0;
    }

    public static void resetScores() {
        if(playerScores != null) {
            for(int i=0; i<playerScores.size(); i++) {
                playerScores.set(i, 0);
            }
        } else {
            playerScores = new ArrayList<>();
        }

        if(history != null) {
            history.clear();
        } else {
            history = new ArrayList<>();
        }
    }

    private static void checkMaxNameSize(String name) {
        if(name.length() > maxNameSize) {
            maxNameSize = name.length();
        }
    }

    /**
     * An empty list leaves names, scores and the count as they were, but still sets maxNameSize to
     * 0. Otherwise new lists replace the old ones, each player starts at 0 and maxNameSize becomes
     * the longest name, so ["Ann", "Robert"] gives two players and a maxNameSize of 6.
     */
    public static boolean setPlayers(ArrayList<String> playersSetup) {
        boolean s = false;

        int maxSize = 0;

        if(!playersSetup.isEmpty()) {
            NUM_PLAYERS = playersSetup.size();
            playerScores = new ArrayList<>();

            playerNames = new ArrayList<>();
            for (String str : playersSetup) {
                playerNames.add(str);
                playerScores.add(0);

                int len = str.length();
                if(len > maxSize) {
                    maxSize = len;
                }
            }
        }

        maxNameSize = maxSize;

        return s;
    }

    public static boolean renamePlayer(String name, int position) {
        boolean done = false;
        // A position at or past the count is rejected with false, while a negative position
        // reaches ArrayList.set and throws IndexOutOfBoundsException.
        if(position < NUM_PLAYERS) {
            playerNames.set(position, name);
            done = true;

            checkMaxNameSize(name);
        }

        return done;
    }

    public static void addPlayer(String init_name, int init_score) {
        playerNames.add(init_name);
        playerScores.add(init_score);
        NUM_PLAYERS = playerNames.size();
        checkMaxNameSize(init_name);
    }

    public static void removePlayer(int p) {
        // p is an int, so both calls use remove(int index), even on the Integer score list, which
        // keeps the two lists aligned.
        playerNames.remove(p);
        playerScores.remove(p);
        NUM_PLAYERS = playerNames.size();
    }

    public static String getPlayerName(int n) {
        return playerNames.get(n);
    }

    public static int getPlayerScore(int n) {
        return playerScores.get(n);
    }

    public static int getPlayerCount() {
        return NUM_PLAYERS;
    }

    private static String getTimeStamp() {
        // Uses the default locale and time zone, giving the current time as hours, minutes and
        // seconds on a 24-hour clock.
        SimpleDateFormat df = new SimpleDateFormat(TIME_FORMAT);
        return df.format(new Date());
    }

    private static String getHistoryStr(String name, String chgType, int chgVal, int newScore) {
        StringBuffer padding = new StringBuffer("");
        // Two spaces are added for each character the name is shorter than the longest. With
        // maxNameSize 6 and the name "Ann", needed is 3 and six spaces are added; a longer name
        // gives a negative count and no padding.
        int needed = maxNameSize - name.length();

        for(int i=0; i<(needed*2); i++) {
            padding.append(" ");
        }
        return getTimeStamp()
                + "   " + name+ ":   "+padding.toString() + chgType + chgVal + "  Score: " + newScore;
    }

    public static void incrementPlayerScore(int n, int val) {
        // The score is stored before the history line is built, so the line shows the new score: a
        // score of 10 incremented by 5 logs "+5  Score: 15".
        int newValue = playerScores.get(n)+val;
        playerScores.set(n, newValue);

        history.add(getHistoryStr(getPlayerName(n), "+", val, getPlayerScore(n)));
    }

    public static void decrementPlayerScore(int n, int val) {
        // Mirrors incrementPlayerScore with subtraction, and no lower bound is checked, so a score
        // can go below zero.
        int newValue = playerScores.get(n)-val;
        playerScores.set(n, newValue);

        history.add(getHistoryStr(getPlayerName(n), "-", val, getPlayerScore(n)));
    }

    public static String getSummaryTotal() {
        int total = 0;
        for(Integer i : playerScores) {
            total += i;
        }

        return ""+total;
    }

    public static String getHistory() {
        StringBuffer s = new StringBuffer();

        // Lines are joined with single newlines, and two newlines are always appended at the end,
        // so an empty history returns just those two newlines.
        for(int k=0; k<history.size(); k++) {
            s.append(history.get(k));

            if( k < (history.size()-1) ){
                s.append("\n");
            }
        }

        s.append("\n\n");
        return s.toString();
    }
}

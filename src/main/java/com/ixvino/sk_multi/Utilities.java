/*
 * Holds process-wide static display settings, a row color and a summary-row flag, read and written
 * through plain getters and setters, plus fixed release and version strings.
 */
package com.ixvino.sk_multi;

import android.graphics.Color;

public class Utilities
{
    /**
     * Parsed once when the class loads; setRowColor overwrites it.
     */
    static int rowColor = Color.parseColor("#C1E6FC");

    static boolean displaySummary = false;


    public static int getRowColor()
    {
        return rowColor;
    }

    public static void setRowColor(int rowColor)
    {
        Utilities.rowColor = rowColor;
    }


    public static boolean isDisplaySummary()
    {
        return displaySummary;
    }

    public static void setDisplaySummary(boolean displaySummary)
    {
        Utilities.displaySummary = displaySummary;
    }


    public static String getReleaseDate()
    {
        return "2/6/2020";
    }

    public static String getVersion()
    {
        return "1.3.6";
    }


}

/*
 * Opens the settings screen from the scoreboard's menu and works each of its buttons: the summary
 * row, increment type, fixed value and row colour dialogs, the store, other-apps and suggestion
 * links, and the privacy policy. Each choice is checked in the static Scoreboard and Utilities
 * state, in the button labels, and on the scoreboard. The scoreboard check comes after settings is
 * finished and its result handed back with Screens.returnTo. The link tests use Robolectric's
 * package manager to decide which intents can resolve.
 */
package com.ixvino.sk_multi;

import static com.ixvino.sk_multi.Screens.cell;
import static com.ixvino.sk_multi.Screens.click;
import static com.ixvino.sk_multi.Screens.dialog;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Jobs of the settings screen, opened from the scoreboard's menu, and their effect back on the
 * scoreboard.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The scoreboard, built fresh with Ann and Bo before each test; its menu opens settings and
     * its table shows the effect on return.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Screens.freshProcess();
        main = Screens.startGame("Ann", "Bo");
    }

    /**
     * Clicks the settings menu item and builds the activity that the click started, so each call
     * gives a new settings screen.
     */
    private SettingsActivity openSettings() {
        shadowOf(main).clickMenuItem(R.id.action_settings);
        return Screens.started(main, SettingsActivity.class);
    }

    private static String label(SettingsActivity settings, int buttonId) {
        return ((Button) settings.findViewById(buttonId)).getText().toString();
    }

    /**
     * Opens the increment dialog, checks the given radio and presses OK; the click helper idles
     * the looper so the label has been updated.
     */
    private static void chooseIncrementType(SettingsActivity settings, int radioId) {
        settings.findViewById(R.id.buttonIncrementType).performClick();
        Dialog dialog = dialog();
        ((RadioButton) dialog.findViewById(radioId)).setChecked(true);
        click(dialog, R.id.buttonIncrementOk);
    }

    /**
     * Fills fixed-value fields 1, 2, ... with the given texts and presses OK; fields past the
     * given ones keep what they held.
     */
    private static void enterFixedValues(SettingsActivity settings, String... values) {
        settings.findViewById(R.id.buttonFixedValues).performClick();
        Dialog dialog = dialog();
        for (int n = 0; n < values.length; n++) {
            ((EditText) dialog.findViewById(Screens.id(settings, "editTextFixedNumber" + (n + 1)))).setText(values[n]);
        }
        click(dialog, R.id.buttonFixedOk);
    }

    @Test
    public void summaryRowChosenInSettingsShowsAfterBackAndUpLeadsToScoreboard() {
        SettingsActivity settings = openSettings();
        // Checking Yes and pressing OK updates the button label at once, before settings is left.
        settings.findViewById(R.id.buttonSummaryRow).performClick();
        Dialog dialog = dialog();
        ((RadioButton) dialog.findViewById(R.id.radioSummaryYes)).setChecked(true);
        click(dialog, R.id.buttonSummaryOk);
        assertEquals("Summary row:      Yes", label(settings, R.id.buttonSummaryRow));

        // The up button leads to the scoreboard. Back finishes settings, and once the result is
        // handed back, row 3 is the total row, at 0 for Ann and Bo.
        assertEquals(MainActivity.class.getName(), settings.getSupportParentActivityIntent().getComponent().getClassName());
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        Screens.returnTo(main, settings);
        assertEquals(main.getString(R.string.total), cell(main, 3, 0).getText().toString());
        assertEquals("0", cell(main, 3, 2).getText().toString());
    }

    @Test
    public void incrementTypeRadiosMapInOrderAndRelabel() {
        SettingsActivity settings = openSettings();
        RadioGroup group;
        settings.findViewById(R.id.buttonIncrementType).performClick();
        group = dialog().findViewById(R.id.radioGroupIncrement);
        // Single is checked in a fresh process; the radios run single, multiple, variable, so
        // variable is child 2. The dialog is dismissed without OK, so nothing changes.
        assertEquals(R.id.radioIncrementSingle, group.getCheckedRadioButtonId());
        assertEquals(R.id.radioIncrementVariable, group.getChildAt(2).getId());
        dialog().dismiss();

        chooseIncrementType(settings, R.id.radioIncrementMultiple);
        assertTrue(Scoreboard.isMultiple());
        assertEquals("Increment Type:  Multiple Fixed Values", label(settings, R.id.buttonIncrementType));
        assertTrue(settings.findViewById(R.id.buttonFixedValues).isEnabled());

        // Variable mode uses no fixed values, so the button is disabled and reads not applicable.
        chooseIncrementType(settings, R.id.radioIncrementVariable);
        assertTrue(Scoreboard.isVariable());
        assertFalse(settings.findViewById(R.id.buttonFixedValues).isEnabled());
        assertEquals("Fixed Value(s):   " + settings.getString(R.string.not_applicable), label(settings, R.id.buttonFixedValues));

        chooseIncrementType(settings, R.id.radioIncrementSingle);
        assertTrue(Scoreboard.isSingle());
    }

    @Test
    public void multipleFixedValuesKeepParsedFieldsInOrder() {
        SettingsActivity settings = openSettings();
        chooseIncrementType(settings, R.id.radioIncrementMultiple);
        Button fixed = settings.findViewById(R.id.buttonFixedValues);
        // A fresh multiple list holds one value, which counts as not defined, so the button text
        // starts red.
        assertEquals(settings.getColor(R.color.colorRed), fixed.getCurrentTextColor());

        // Blank and non-numeric fields are skipped, so 2, blank, 5 and x give (2, 5) in field
        // order, and the label turns black.
        enterFixedValues(settings, "2", "", "5", "x");
        assertEquals(Arrays.asList(2, 5), Scoreboard.getMultipleFixedList());
        assertEquals("Fixed Value(s):   2, 5", fixed.getText().toString());
        assertEquals(settings.getColor(R.color.colorBlack), fixed.getCurrentTextColor());

        // All ten fields are given, so no earlier entry can linger; with -3 and nine blanks the
        // label reads not defined and turns red again.
        enterFixedValues(settings, "-3", "", "", "", "", "", "", "", "", "");
        assertEquals("Fixed Value(s):   " + settings.getString(R.string.not_defined), fixed.getText().toString());
        assertEquals(settings.getColor(R.color.colorRed), fixed.getCurrentTextColor());
    }

    @Test
    public void singleFixedValueIsUsedByPlus() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.buttonFixedValues).performClick();
        Dialog dialog = dialog();
        // In single mode only the first field is shown, and it holds the current single value, 1.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.editTextFixedNumber2).getVisibility());
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.editTextFixedNumber10).getVisibility());
        EditText first = dialog.findViewById(R.id.editTextFixedNumber1);
        assertEquals("1", first.getText().toString());
        first.setText("4");
        // After OK the label shows 4, with three spaces after the colon rather than the five used
        // when the screen opens.
        click(dialog, R.id.buttonFixedOk);
        assertEquals("Fixed Value(s):   4", label(settings, R.id.buttonFixedValues));

        settings.onBackPressed();
        Screens.returnTo(main, settings);
        // Back on the scoreboard, plus on Bo's row (row 2) adds the single value, taking Bo from 0
        // to 4.
        cell(main, 2, 3).performClick();
        assertEquals("4", cell(main, 2, 2).getText().toString());
    }

    @Test
    public void fixedValuesLabelFollowsTypeAndListSize() {
        Scoreboard.setIncType(Scoreboard.INC_TYPE_MULTIPLE);
        // Expected labels by list size: one value reads not defined, two or three values are
        // listed in full, and four show the first three followed by ",... ".
        String[] expected = {null, "1, 2", "1, 2, 3", "1, 2, 3,... "};
        for (int size = 1; size <= 4; size++) {
            Scoreboard.setMultipleFixedList(new ArrayList<>(Arrays.asList(1, 2, 3, 4).subList(0, size)));
            // Each pass opens a new settings screen, so the label is built from the list set just
            // before.
            SettingsActivity settings = openSettings();
            String label = size == 1 ? settings.getString(R.string.not_defined) : expected[size - 1];
            assertEquals("Fixed Value(s):     " + label, label(settings, R.id.buttonFixedValues));
        }
        Scoreboard.setIncType(Scoreboard.INC_TYPE_SINGLE);
        // In single mode the label shows the single value alone, here 7.
        Scoreboard.setSingleValue(7);
        assertEquals("Fixed Value(s):     7", label(openSettings(), R.id.buttonFixedValues));
    }

    @Test
    public void rowColourIsReadFromTheRadioAndUsedByTheScoreboard() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.buttonRowColor).performClick();
        Dialog dialog = dialog();
        RadioGroup group = dialog.findViewById(R.id.radioGroupColor);
        // The colour dialog has fourteen radios, each with its own background colour; the one
        // checked at first matches the colour freshProcess set.
        assertEquals(14, group.getChildCount());
        HashSet<Integer> colours = new HashSet<>();
        for (int k = 0; k < 14; k++) {
            colours.add(((ColorDrawable) group.getChildAt(k).getBackground()).getColor());
        }
        assertEquals(14, colours.size());
        assertEquals(R.id.rdioBabyBlue, group.getCheckedRadioButtonId());
        ((RadioButton) dialog.findViewById(R.id.rdioMint)).setChecked(true);
        click(dialog, R.id.buttonRowColorOk);
        // OK stores the chosen radio's colour in Utilities, and reopening the dialog checks the
        // radio that matches the stored colour.
        int mint = settings.getColor(R.color.colorEvenRowsMint);
        assertEquals(mint, Utilities.getRowColor());

        settings.findViewById(R.id.buttonRowColor).performClick();
        assertEquals(R.id.rdioMint, ((RadioGroup) dialog().findViewById(R.id.radioGroupColor)).getCheckedRadioButtonId());
        settings.onBackPressed();
        Screens.returnTo(main, settings);
        // On return the first player row takes the new colour, while row 2 keeps the odd-row
        // colour.
        assertEquals(mint, ((ColorDrawable) cell(main, 1, 0).getBackground()).getColor());
        assertEquals(main.getColor(R.color.colorOddRows), ((ColorDrawable) cell(main, 2, 0).getBackground()).getColor());
    }

    @Test
    public void storeLinksFallBackToTheWebWithoutTheStoreApp() {
        SettingsActivity settings = openSettings();
        // The first attempt targets the store app's package with a market URI for this app.
        settings.findViewById(R.id.buttonRateUs).performClick();
        Intent store = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=com.ixvino.sk_multi", store.getDataString());

        Uri web = Uri.parse(settings.getString(R.string.url_details) + "com.ixvino.sk_multi");
        Uri webOthers = Uri.parse(settings.getString(R.string.url_supco_software));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(settings.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, webOthers), browser);
        // Only the two web URIs now resolve, to a browser entry, and checkActivities makes
        // starting an unresolvable intent fail; the store intent therefore fails, and the same
        // button falls back to a web intent with no package.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.buttonRateUs).performClick();
        Intent fallback = shadowOf(settings).getNextStartedActivity();
        assertEquals(web, fallback.getData());
        assertEquals(null, fallback.getPackage());
        // The other-apps button opens its web address in the same way.
        settings.findViewById(R.id.buttonOtherApps).performClick();
        assertEquals(webOthers, shadowOf(settings).getNextStartedActivity().getData());
    }

    @Test
    public void suggestionsOpensAMailChooserOrToastsWithoutOne() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.buttonSuggestions).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        // The mail intent is wrapped in a chooser and carries the address, subject and intro text
        // from resources.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertArrayEquals(new String[]{settings.getString(R.string.supco_email_addr)}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(settings.getString(R.string.feedback_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(settings.getString(R.string.feedback_intro), send.getStringExtra(Intent.EXTRA_TEXT));

        // With activity checking on and no mail app registered, the chooser cannot start, and a
        // toast reports this once the looper has run.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        settings.findViewById(R.id.buttonSuggestions).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(settings.getString(R.string.toastErrorNoEmailClient), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyOpensAndVersionAndAuthorShow() {
        SettingsActivity settings = openSettings();
        // The version label appends the version number to a resource text; the author label is a
        // resource text as well.
        assertEquals(settings.getString(R.string.score_keeper_version_x_y_z) + " 1.3.6",
                ((TextView) settings.findViewById(R.id.textViewVersion)).getText().toString());
        assertEquals(settings.getString(R.string.written_by_supco_software_solutions_llc),
                ((TextView) settings.findViewById(R.id.textViewAuthor)).getText().toString());

        settings.findViewById(R.id.buttonPrivacyPolicy).performClick();
        PrivacyPolicyActivity policy = Screens.started(settings, PrivacyPolicyActivity.class);
        ArrayList<View> shown = new ArrayList<>();
        policy.getWindow().getDecorView().findViewsWithText(shown, policy.getString(R.string.privacy_policy_text),
                View.FIND_VIEWS_WITH_TEXT);
        // The policy text appears in exactly one view, and that view is shown on screen.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).isShown());
    }
}

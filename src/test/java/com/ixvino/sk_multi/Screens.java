package com.ixvino.sk_multi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test helper: drives the app's own screens as a user would, from the launcher on.
 */
class Screens {

    /** Puts the static game state and settings back to how a fresh process has them. */
    static void freshProcess() {
        Scoreboard.resetAll();
        Scoreboard.setIncType(Scoreboard.INC_TYPE_SINGLE);
        Utilities.setRowColor(0xFFC1E6FC);
        Utilities.setDisplaySummary(false);
    }

    static ChoosePlayersActivity launch() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixvino.sk_multi");
        return Robolectric.buildActivity(ChoosePlayersActivity.class, launch).setup().get();
    }

    static int id(Activity a, String name) {
        return a.getResources().getIdentifier(name, "id", a.getPackageName());
    }

    /** Types the names into fields 1, 2, ... of the name-entry screen and presses Done. */
    static void enterNames(ChoosePlayersActivity choose, String... names) {
        for (int n = 0; n < names.length; n++) {
            ((EditText) choose.findViewById(id(choose, "editTextPlayerName" + (n + 1)))).setText(names[n]);
        }
        choose.findViewById(R.id.buttonDone).performClick();
    }

    /** The launcher, the names, Done, and the scoreboard that Done opens. */
    static MainActivity startGame(String... names) {
        ChoosePlayersActivity choose = launch();
        enterNames(choose, names);
        return started(choose, MainActivity.class);
    }

    /** Creates the activity that the given one started last, as Android would. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Finishes a screen that the scoreboard opened for a result, and hands the result back. */
    static void returnTo(MainActivity main, Activity child) {
        child.finish();
        shadowOf(main).receiveResult(child.getIntent(), Activity.RESULT_CANCELED, null);
    }

    static TableLayout table(MainActivity main) {
        HorizontalScrollView hsv = main.findViewById(R.id.horzscrollviewtop);
        return (TableLayout) ((ScrollView) hsv.getChildAt(0)).getChildAt(0);
    }

    static TextView cell(MainActivity main, int row, int column) {
        return (TextView) ((TableRow) table(main).getChildAt(row)).getChildAt(column);
    }

    /** The control button below the players that reads the given text, or null. */
    static Button button(MainActivity main, int textId) {
        TableLayout table = table(main);
        for (int r = 1; r < table.getChildCount(); r++) {
            TableRow row = (TableRow) table.getChildAt(r);
            if (row.getChildAt(0) instanceof Button
                    && ((Button) row.getChildAt(0)).getText().toString().equals(main.getString(textId))) {
                return (Button) row.getChildAt(0);
            }
        }
        return null;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the latest alert dialog. */
    static void answer(int which) {
        Dialog d = dialog();
        Button b = d instanceof AlertDialog ? ((AlertDialog) d).getButton(which)
                : ((android.app.AlertDialog) d).getButton(which);
        b.performClick();
        ShadowLooper.idleMainLooper();
    }

    static void click(Dialog dialog, int viewId) {
        dialog.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }
}

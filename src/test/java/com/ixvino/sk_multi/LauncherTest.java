/*
 * Builds ChoosePlayersActivity from the intent the package manager returns for the app's launcher
 * entry, then checks its toolbar title and all thirty name fields. It then enters two names and
 * builds the MainActivity that Done started, to check the first table rows.
 */
package com.ixvino.sk_multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as Android does, from the manifest's launcher entry. The README's start command
 * runs this test.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Before
    public void setUp() {
        // Restores the static game state, so names and settings left by other tests cannot leak
        // into this one.
        Screens.freshProcess();
    }

    @Test
    public void launcherOpensNameEntryAndDoneOpensScoreboard() {
        ChoosePlayersActivity choose = Screens.launch();
        assertTrue(choose.findViewById(R.id.toolbar) instanceof Toolbar);
        assertEquals(choose.getString(R.string.app_name), choose.getSupportActionBar().getTitle());
        // Fields are looked up by resource name, editTextPlayerName1 to editTextPlayerName30, so
        // each of these ids must resolve to an EditText.
        for (int n = 1; n <= 30; n++) {
            assertTrue(choose.findViewById(Screens.id(choose, "editTextPlayerName" + n)) instanceof EditText);
        }

        Screens.enterNames(choose, "Ann", "Bo");
        MainActivity main = Screens.started(choose, MainActivity.class);

        assertEquals("Player", Screens.cell(main, 0, 0).getText().toString());
        assertEquals("Ann", Screens.cell(main, 1, 0).getText().toString());
        assertEquals("Bo", Screens.cell(main, 2, 0).getText().toString());
        assertEquals(main.getString(R.string.add_player), Screens.cell(main, 3, 0).getText().toString());
    }
}

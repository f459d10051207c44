/*
 * Collects up to thirty player names from fixed text fields and starts a new game with them. When
 * the done button is pressed, the handler clears all shared Scoreboard state and reads the fields
 * from first to thirtieth, keeping each trimmed non-blank name. If at least one name remains, it
 * hands the list to Scoreboard.setPlayers and opens MainActivity. Pressing back instead asks for
 * confirmation before closing this screen.
 */
package com.ixvino.sk_multi;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

public class ChoosePlayersActivity extends AppCompatActivity {

    /**
     * Loop bound for both field loops. It equals the number of name fields looked up in onCreate,
     * so the switch in the click handler has one case per index from 0 to 29. Raising it without
     * adding fields and cases would send every extra index to the thirtieth field.
     */
    final int MAX_PLAYERS = 30;

    /**
     * Opens MainActivity without finishing this activity, so this screen stays beneath it in the
     * back stack.
     */
    private void startMainActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }


    /**
     * Inflates the layout, installs the toolbar as the action bar and looks up the thirty name
     * fields. The fields are final locals so that the anonymous click listener below can still
     * read them after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_players);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //EditText Variables
        final EditText textPlayer1;
        final EditText textPlayer2;
        final EditText textPlayer3;
        final EditText textPlayer4;
        final EditText textPlayer5;
        final EditText textPlayer6;
        final EditText textPlayer7;
        final EditText textPlayer8;
        final EditText textPlayer9;
        final EditText textPlayer10;
        final EditText textPlayer11;
        final EditText textPlayer12;
        final EditText textPlayer13;
        final EditText textPlayer14;
        final EditText textPlayer15;

        final EditText textPlayer16;
        final EditText textPlayer17;
        final EditText textPlayer18;
        final EditText textPlayer19;
        final EditText textPlayer20;
        final EditText textPlayer21;
        final EditText textPlayer22;
        final EditText textPlayer23;
        final EditText textPlayer24;
        final EditText textPlayer25;
        final EditText textPlayer26;
        final EditText textPlayer27;
        final EditText textPlayer28;
        final EditText textPlayer29;
        final EditText textPlayer30;

        textPlayer1 = findViewById(R.id.editTextPlayerName1);
        textPlayer2 = findViewById(R.id.editTextPlayerName2);
        textPlayer3 = findViewById(R.id.editTextPlayerName3);
        textPlayer4 = findViewById(R.id.editTextPlayerName4);
        textPlayer5 = findViewById(R.id.editTextPlayerName5);
        textPlayer6 = findViewById(R.id.editTextPlayerName6);
        textPlayer7 = findViewById(R.id.editTextPlayerName7);
        textPlayer8 = findViewById(R.id.editTextPlayerName8);
        textPlayer9 = findViewById(R.id.editTextPlayerName9);
        textPlayer10 = findViewById(R.id.editTextPlayerName10);
        textPlayer11 = findViewById(R.id.editTextPlayerName11);
        textPlayer12 = findViewById(R.id.editTextPlayerName12);
        textPlayer13 = findViewById(R.id.editTextPlayerName13);
        textPlayer14 = findViewById(R.id.editTextPlayerName14);
        textPlayer15 = findViewById(R.id.editTextPlayerName15);

        textPlayer16 = findViewById(R.id.editTextPlayerName16);
        textPlayer17 = findViewById(R.id.editTextPlayerName17);
        textPlayer18 = findViewById(R.id.editTextPlayerName18);
        textPlayer19 = findViewById(R.id.editTextPlayerName19);
        textPlayer20 = findViewById(R.id.editTextPlayerName20);
        textPlayer21 = findViewById(R.id.editTextPlayerName21);
        textPlayer22 = findViewById(R.id.editTextPlayerName22);
        textPlayer23 = findViewById(R.id.editTextPlayerName23);
        textPlayer24 = findViewById(R.id.editTextPlayerName24);
        textPlayer25 = findViewById(R.id.editTextPlayerName25);
        textPlayer26 = findViewById(R.id.editTextPlayerName26);
        textPlayer27 = findViewById(R.id.editTextPlayerName27);
        textPlayer28 = findViewById(R.id.editTextPlayerName28);
        textPlayer29 = findViewById(R.id.editTextPlayerName29);
        textPlayer30 = findViewById(R.id.editTextPlayerName30);


        //loops over the player fields without changing them
        for (int x = 0; x < MAX_PLAYERS; x++) {
            switch(x) {
                default:
                    break;
            }
        }


        //Button Presses

        //Save Button
        Button buttonDone = findViewById(R.id.buttonDone);
        // Scoreboard.resetAll runs before any name is checked. Pressing the button with every
        // field blank therefore still wipes the previous players, scores and history, while no new
        // players are set and the screen stays open.
        buttonDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Scoreboard.resetAll();
                // Names are appended in field order and blank fields are skipped, so positions
                // close up: names typed only in the first and third fields become players 0 and 1.
                ArrayList<String> names = new ArrayList<>();

                for (int z = 0; z < MAX_PLAYERS; z++) {
                    EditText nameView;

                    // Maps the loop index to its field: case 0 is the first field and case 29 the
                    // thirtieth.
                    switch (z) {
                        case 0:
                            nameView = textPlayer1;
                            break;
                        case 1:
                            nameView = textPlayer2;
                            break;
                        case 2:
                            nameView = textPlayer3;
                            break;
                        case 3:
                            nameView = textPlayer4;
                            break;
                        case 4:
                            nameView = textPlayer5;
                            break;
                        case 5:
                            nameView = textPlayer6;
                            break;
                        case 6:
                            nameView = textPlayer7;
                            break;
                        case 7:
                            nameView = textPlayer8;
                            break;
                        case 8:
                            nameView = textPlayer9;
                            break;
                        case 9:
                            nameView = textPlayer10;
                            break;
                        case 10:
                            nameView = textPlayer11;
                            break;
                        case 11:
                            nameView = textPlayer12;
                            break;
                        case 12:
                            nameView = textPlayer13;
                            break;
                        case 13:
                            nameView = textPlayer14;
                            break;
                        case 14:
                            nameView = textPlayer15;
                            break;

                        case 15:
                            nameView = textPlayer16;
                            break;
                        case 16:
                            nameView = textPlayer17;
                            break;
                        case 17:
                            nameView = textPlayer18;
                            break;
                        case 18:
                            nameView = textPlayer19;
                            break;
                        case 19:
                            nameView = textPlayer20;
                            break;
                        case 20:
                            nameView = textPlayer21;
                            break;
                        case 21:
                            nameView = textPlayer22;
                            break;
                        case 22:
                            nameView = textPlayer23;
                            break;
                        case 23:
                            nameView = textPlayer24;
                            break;
                        case 24:
                            nameView = textPlayer25;
                            break;
                        case 25:
                            nameView = textPlayer26;
                            break;
                        case 26:
                            nameView = textPlayer27;
                            break;
                        case 27:
                            nameView = textPlayer28;
                            break;
                        case 28:
                            nameView = textPlayer29;
                            break;
                        case 29:
                            nameView = textPlayer30;
                            break;
                        // The loop never passes 29, but Java requires nameView to be definitely
                        // assigned on every path before it is read below, and this default
                        // provides that.
                        default:
                            nameView = textPlayer30;
                    }


                    String name = nameView.getText().toString();

                    // An empty field is skipped before trimming. A field holding only spaces
                    // passes this check, but it trims to an empty string and is dropped by the
                    // length test below.
                    if (name.isEmpty()) {
                        continue;
                    }

                    // Surrounding whitespace is removed, so "  Ann " is stored as "Ann".
                    name = name.trim();
                    if (name.length() > 0) {
                        names.add(name);
                    }
                }

                // At least one name is needed. With none, the handler returns with the Scoreboard
                // already reset and MainActivity not started.
                boolean validNames = !names.isEmpty();

                if(validNames) {
                    // setPlayers gives every player a score of zero and records the longest name
                    // length, which is later used to align history lines.
                    Scoreboard.setPlayers(names);
                    startMainActivity();
                }

            }
        });
    }

    /**
     * Replaces the default back behaviour with a confirmation dialog, and the activity closes only
     * if the positive button is chosen.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.app_exit_title);
        builder.setMessage(R.string.app_exit_message);
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.scorekeeper_round);
        builder.setIcon(icon);
        // A non-cancelable dialog is not dismissed by the back key or by a tap outside it, so one
        // of the two buttons must be pressed.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.query_positive, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //Stop the activity
                finish();
            }

        });
        // The negative button only closes the dialog, leaving this screen open with its fields
        // unchanged.
        builder.setNegativeButton(R.string.query_negative, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //nothing
            }

        });
        builder.show();
    }
}

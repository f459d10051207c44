/*
 * Lets the current players' names be changed in place without touching their scores or order.
 * onCreate reads the player count from Scoreboard once, fills one text field per existing player
 * with that player's name and hides the rest of the thirty fields. Pressing OK walks all thirty
 * fields and renames player z from field z whenever that field holds a non-blank trimmed name,
 * then closes the screen. The back key is ignored, so from this screen the OK button is the way
 * out.
 */
package com.ixvino.sk_multi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

public class EditPlayersActivity extends AppCompatActivity {

    /**
     * Must equal the number of name fields, because both loops index fields 0 to 29. Players at
     * positions 30 and above have no field here, so they are neither shown nor renamed.
     */
    final int MAX_PLAYERS = 30;

    /**
     * The back key does nothing here, so leaving goes through the OK button, which stores the
     * names before closing.
     */
    @Override
    public void onBackPressed() {
        //nothing
    }

    /**
     * Builds the screen from the current Scoreboard roster. The fields are final locals so that
     * the OK listener can still reach them after onCreate returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_players);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Read once, so the number of visible fields is fixed for the life of this screen, and a
        // later change to the Scoreboard while it is open does not show or hide fields.
        final int numPlayers = Scoreboard.getPlayerCount();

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

        // Prepares every field from that count. With 4 players, for example, fields 1 to 4 show
        // names 0 to 3 and fields 5 to 30 are disabled and hidden.
        for(int x=0; x<MAX_PLAYERS; x++) {

            EditText nameEdit;

            switch(x) {
                case 0:
                    nameEdit = textPlayer1;
                    break;
                case 1:
                    nameEdit = textPlayer2;
                    break;
                case 2:
                    nameEdit = textPlayer3;
                    break;
                case 3:
                    nameEdit = textPlayer4;
                    break;
                case 4:
                    nameEdit = textPlayer5;
                    break;
                case 5:
                    nameEdit = textPlayer6;
                    break;
                case 6:
                    nameEdit = textPlayer7;
                    break;
                case 7:
                    nameEdit = textPlayer8;
                    break;
                case 8:
                    nameEdit = textPlayer9;
                    break;
                case 9:
                    nameEdit = textPlayer10;
                    break;
                case 10:
                    nameEdit = textPlayer11;
                    break;
                case 11:
                    nameEdit = textPlayer12;
                    break;
                case 12:
                    nameEdit = textPlayer13;
                    break;
                case 13:
                    nameEdit = textPlayer14;
                    break;
                case 14:
                    nameEdit = textPlayer15;
                    break;

                case 15:
                    nameEdit = textPlayer16;
                    break;
                case 16:
                    nameEdit = textPlayer17;
                    break;
                case 17:
                    nameEdit = textPlayer18;
                    break;
                case 18:
                    nameEdit = textPlayer19;
                    break;
                case 19:
                    nameEdit = textPlayer20;
                    break;
                case 20:
                    nameEdit = textPlayer21;
                    break;
                case 21:
                    nameEdit = textPlayer22;
                    break;
                case 22:
                    nameEdit = textPlayer23;
                    break;
                case 23:
                    nameEdit = textPlayer24;
                    break;
                case 24:
                    nameEdit = textPlayer25;
                    break;
                case 25:
                    nameEdit = textPlayer26;
                    break;
                case 26:
                    nameEdit = textPlayer27;
                    break;
                case 27:
                    nameEdit = textPlayer28;
                    break;
                case 28:
                    nameEdit = textPlayer29;
                    break;
                // Index 29 reaches the thirtieth field through this default. It also gives
                // nameEdit a value on every path, which Java needs before the field is used below.
                default:
                    nameEdit = textPlayer30;
                    break;
            }

            // Fields past the player count are disabled as well as hidden, so they take no input.
            // INVISIBLE keeps their space in the layout, unlike GONE.
            if(x>=numPlayers) {
                nameEdit.setEnabled(false);
                nameEdit.setVisibility(View.INVISIBLE);

            } else {
                // Field x starts with player x's current name, so a field left unedited renames
                // its player to that same text, trimmed, when OK is pressed.
                nameEdit.setText(Scoreboard.getPlayerName(x));
            }
        }

        //Button Press
        final Button buttonOk = findViewById(R.id.buttonEditOk);
        // OK keeps the position of each field: field z always renames player z. Clearing a field
        // therefore leaves that player's name as it was, instead of shifting later players up.
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ArrayList<String> newNames = new ArrayList<>();

                // All thirty fields are visited even though only the first numPlayers are visible.
                // A hidden field past the count that holds text is still passed to renamePlayer,
                // which ignores any position at or beyond the player count.
                for(int z=0; z<MAX_PLAYERS; z++) {
                    EditText currentEdit;

                    switch(z) {
                        case 0:
                            currentEdit = textPlayer1;
                            break;
                        case 1:
                            currentEdit = textPlayer2;
                            break;
                        case 2:
                            currentEdit = textPlayer3;
                            break;
                        case 3:
                            currentEdit = textPlayer4;
                            break;
                        case 4:
                            currentEdit = textPlayer5;
                            break;
                        case 5:
                            currentEdit = textPlayer6;
                            break;
                        case 6:
                            currentEdit = textPlayer7;
                            break;
                        case 7:
                            currentEdit = textPlayer8;
                            break;
                        case 8:
                            currentEdit = textPlayer9;
                            break;
                        case 9:
                            currentEdit = textPlayer10;
                            break;
                        case 10:
                            currentEdit = textPlayer11;
                            break;
                        case 11:
                            currentEdit = textPlayer12;
                            break;
                        case 12:
                            currentEdit = textPlayer13;
                            break;
                        case 13:
                            currentEdit = textPlayer14;
                            break;
                        case 14:
                            currentEdit = textPlayer15;
                            break;

                        case 15:
                            currentEdit = textPlayer16;
                            break;
                        case 16:
                            currentEdit = textPlayer17;
                            break;
                        case 17:
                            currentEdit = textPlayer18;
                            break;
                        case 18:
                            currentEdit = textPlayer19;
                            break;
                        case 19:
                            currentEdit = textPlayer20;
                            break;
                        case 20:
                            currentEdit = textPlayer21;
                            break;
                        case 21:
                            currentEdit = textPlayer22;
                            break;
                        case 22:
                            currentEdit = textPlayer23;
                            break;
                        case 23:
                            currentEdit = textPlayer24;
                            break;
                        case 24:
                            currentEdit = textPlayer25;
                            break;
                        case 25:
                            currentEdit = textPlayer26;
                            break;
                        case 26:
                            currentEdit = textPlayer27;
                            break;
                        case 27:
                            currentEdit = textPlayer28;
                            break;
                        case 28:
                            currentEdit = textPlayer29;
                            break;
                        // Covers index 29 and makes currentEdit definitely assigned, which Java
                        // requires before the getText call below.
                        default:
                            currentEdit = textPlayer30;
                            break;
                    }

                    String pname = currentEdit.getText().toString();

                    // A blank field is skipped, so that player keeps the name already stored in
                    // Scoreboard.
                    if(pname.isEmpty()) {
                        continue;
                    }

                    // Whitespace-only input trims to nothing and is skipped by the next test, so a
                    // name cannot be replaced by spaces; " Bo " is saved as "Bo".
                    pname = pname.trim();

                    if(pname.length() > 0) {
                       // renamePlayer changes only the name, not the score. If this name is longer
                       // than the stored longest-name length, it raises that length, which widens
                       // the padding of later history entries.
                       Scoreboard.renamePlayer(pname, z);
                    }
                }

                // Closes this screen after every field has been processed; by then each rename is
                // already stored in Scoreboard.
                finish();
            }
        });
    }

}

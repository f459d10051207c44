/*
 * Shows a scoreboard as a table with one row per player: a name, a decrement button, the score and
 * an increment button. An optional total row and buttons to add, remove or rename players and to
 * open the history follow the player rows. Players and scores are held in the static Scoreboard.
 * The activity keeps ROWS equal to Scoreboard.getPlayerCount() and calls populateTable to rebuild
 * every row below a fixed header whenever the player list or the settings may have changed. A
 * score button either changes the score directly by one step, or opens a number-picker or keypad
 * dialog whose OK handler updates Scoreboard and then calls refreshScores to rewrite the score and
 * total cells in place. The menu offers reset, settings and an about dialog, and the back key asks
 * for confirmation before the activity finishes.
 */
package com.ixvino.sk_multi;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Several pieces of state are shared by the builders and handlers below: the table view, the
 * cached row count and the total cell. Any handler that changes the player list must update ROWS
 * before calling populateTable.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * These request codes are passed to startActivityForResult so that onActivityResult can
     * recognise a return from settings, player set-up or player editing. All three lead to the
     * same refresh.
     */
    public static final int REQUEST_CODE_SETTINGS = 409;
    public static final int REQUEST_CODE_SET_PLAYERS = 410;
    public static final int REQUEST_CODE_EDIT_PLAYERS = 411;


    /**
     * Each player row and the summary row has four cells in a fixed order: 0 name, 1 decrement, 2
     * score, 3 increment. refreshScores reads cell 2, so the order must stay in step with
     * populateTable.
     */
    int COLUMNS = 4;
    /**
     * A cached copy of Scoreboard.getPlayerCount(). populateTable and refreshScores loop over it,
     * so it must be refreshed after any change to the player list and before the table is rebuilt.
     */
    int ROWS;
    /**
     * The size in scale-independent pixels for the header and player cells. The control buttons
     * use 18 instead.
     */
    int FONT_SIZE = 24;

    /**
     * Child 0 is the header row built in onCreate. The player rows, the summary row and the
     * control rows added by populateTable follow it.
     */
    TableLayout tableLayout;
    /**
     * Rows built by the last populateTable call. A new array is made on every rebuild.
     */
    TableRow tableRows[];
    /**
     * The score cell of the total row. It is null when the summary is turned off, so every writer
     * checks it first.
     */
    Button summaryButton = null;

    //initial default is constant
    private static int currentIncValue = 5;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so the table is rebuilt even when the other activity was
        // cancelled. ROWS is read again first because populateTable sizes its array and its loop
        // from it.
        if (     (requestCode == REQUEST_CODE_SET_PLAYERS)
               ||(requestCode == REQUEST_CODE_SETTINGS)
               ||(requestCode == REQUEST_CODE_EDIT_PLAYERS)  ) {
            ROWS = Scoreboard.getPlayerCount();
            populateTable();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.skm_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // This only opens a confirmation dialog. Scores change only when the user confirms.
        if (id == R.id.action_reset) {
            queryForReset();
        }
        if (id == R.id.action_settings) {
            //equivalent of not having an increment value
            currentIncValue=0;
            //open the settings; the table is refreshed on return
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivityForResult(intent,REQUEST_CODE_SETTINGS);
        }

        if (id == R.id.action_about_us) {
            // The about dialog is inflated from a layout and its four labels are filled with the
            // app name, the by-line, the version and the release date.
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = getLayoutInflater();
            final View mView = inflater.inflate(R.layout.dialog_about,null);

            builder.setView(mView);
            final AlertDialog dialog = builder.create();

            //show the details in the dialog
            TextView tvLabelAppHeader1 = mView.findViewById(R.id.labelAppHeader1);
            TextView tvLabelAppHeader2 = mView.findViewById(R.id.labelAppHeader2);
            TextView tvLabelAppHeader3 = mView.findViewById(R.id.labelAppHeader3);
            TextView tvLabelAppHeader4 = mView.findViewById(R.id.labelAppHeader4);
            String sAppName   = getResources().getString(R.string.app_name)
                    ,sByLine    = getString(R.string.by) + " " + getString(R.string.supco_sw_solutions)
                    ,sVersion   = getString(R.string.version) + " " + Utilities.getVersion()
                    ,sReleaseDate = getString(R.string.release_date) + " " + Utilities.getReleaseDate();
            tvLabelAppHeader1.setText(sAppName);
            tvLabelAppHeader2.setText(sByLine);
            tvLabelAppHeader3.setText(sVersion);
            tvLabelAppHeader4.setText(sReleaseDate);

            Button btnOk = mView.findViewById(R.id.buttonOkAboutUs);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any exception thrown while dismissing is reported as a short toast instead
                    // of escaping the click handler.
                    try {
                        dialog.dismiss();

                    } catch (Exception e) {
                        Toast.makeText(MainActivity.this, getString(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                }
            });

            dialog.show();
        }


        // The superclass result is returned even when an item was handled above.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before findViewById can find the toolbar and the horizontal
        // scroll view used below.
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar must be installed as the action bar before getSupportActionBar() is called,
        // or that call has no bar to return.
        setSupportActionBar(toolbar);

        //--------------------------------------------------------------------------------
        getSupportActionBar().setTitle(R.string.app_name);

        //----------------------------------------------------------------------------------
        //To ADD DYNAMICALLY playername, increment, value, decrement
        //----------------------------------------------------------------------------------
        ROWS = Scoreboard.getPlayerCount();

        /* Create a TableLayout. */
        TableLayout.LayoutParams  tableLayoutParams =
                new TableLayout.LayoutParams(
                        TableLayout.LayoutParams.MATCH_PARENT,
                        TableLayout.LayoutParams.MATCH_PARENT
                );

        // The table is created here, before populateTable runs, because populateTable starts by
        // removing views from it.
        tableLayout = new TableLayout(this);
        tableLayout.setLayoutParams(tableLayoutParams);

        tableLayout.setStretchAllColumns(false);

        // Column 0 (names) takes any spare width, while the narrow decrement and increment columns
        // may shrink when space is short.
        tableLayout.setColumnStretchable(0, true);
        tableLayout.setColumnShrinkable(1, true);
        tableLayout.setColumnShrinkable(3, true);

        /* Create the header row. */
        TableRow tableRow = new TableRow(this);

        // The header cells are built once and kept across rebuilds, because populateTable removes
        // only the children after index 0.
        TextView s[] = new TextView[COLUMNS];
        for(int i = 0; i < COLUMNS; i++){
            //headers
            s[i] = new TextView(this);

            //textfont - bold
            s[i].setTypeface(null, Typeface.BOLD);
            //black text
            s[i].setTextColor(Color.BLACK);
            s[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE);

            //get the color from res values colors.xml
            s[i].setBackgroundColor(getColor(R.color.colorLtGray));

            //adjust padding so text isnt caught on button highlight border
            s[i].setPadding(12, 0, 0, 0);

        }
        //name
        s[0].setText(getString(R.string.player));
        // setWidth takes pixels, not sp. The name column asks for 430 px, the score column for 60
        // px, and the two button columns are held to about 10–12 px so that the column stretch and
        // shrink settings decide their width.
        s[0].setWidth(430);

        //dec
        s[1].setText("");
        s[1].setMaxWidth(12);
        s[1].setMinWidth(0);
        s[1].setWidth(10);

        //score
        s[2].setText(getString(R.string.score));
        s[2].setWidth(60);
        s[2].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

        //inc
        s[3].setText("");
        s[3].setMaxWidth(12);
        s[3].setMinWidth(0);
        s[3].setWidth(10);

        for(int i = 0; i < COLUMNS; i++){
            tableRow.addView(s[i]);
        }

        // The header is added first so that it is child 0. Both refreshScores and populateTable
        // depend on that position.
        tableLayout.addView(tableRow);

        //--------------------------------------------------------------------------------
        // scrollview inside horizontal scrollview
        //------------------------------------------------------------------------
        ScrollView sv = new ScrollView(this);
        // The vertical ScrollView is placed inside the layout's HorizontalScrollView, so a wide or
        // long table can scroll in both directions.
        sv.addView(tableLayout);

        HorizontalScrollView hsv =  findViewById(R.id.horzscrollviewtop);
        hsv.addView(sv);

        //now call to populate table
        populateTable();


        //----------------------------------------------------------------------------------

    }

    /**
     * Rewrites only the score text of each player row and the total, keeping the existing buttons
     * and listeners. This is correct only while the table still has exactly ROWS player rows,
     * meaning the player list has not changed since the last populateTable call.
     */
    private void refreshScores(){

        TableRow playerRow;
        Button scoreButton;

        // Child 0 of tableLayout is the header row, and populateTable adds the player rows right
        // after it, so player row i is child i+1.
        for (int i=0;i<ROWS;i++){
            playerRow = (TableRow)tableLayout.getChildAt(i+1);
            // Cell 2 of a player row is the score button, following the column order described at
            // COLUMNS.
            scoreButton = (Button) playerRow.getChildAt(2);
            scoreButton.setText(String.valueOf(Scoreboard.getPlayerScore(i)));
        }

        // When no summary row exists, the total is skipped.
        if (summaryButton != null){
            summaryButton.setText(Scoreboard.getSummaryTotal());

        }

    }

    /**
     * Rebuilds everything under the header. First come the player rows at indices 0..ROWS-1, then
     * the summary row when it is enabled, then four control rows (add, remove, rename, history)
     * followed by empty padding rows. New listeners capture each row's index, so after any player
     * change the whole table must be rebuilt rather than refreshed.
     */
    private void populateTable(){
        // This clears every child but the header row added in onCreate, so each rebuild starts
        // from the header alone.
        tableLayout.removeViews(1, tableLayout.getChildCount()-1);

        // With 3 players the array has 12 slots. The control loop stops before the last slot, so
        // index 11 is never filled.
        tableRows = new TableRow[ROWS+9]; //player rows, optional summary row, control buttons and padding rows
        Button tableButtons[];
        int i, j; //use for looping through rows and columns, respectively.

        //build the clickable row buttons
        final TypedValue outValue = new TypedValue();
        // The theme's selectable-item background is looked up once per rebuild, and its resource
        // id is reused for the name and score cells of each row.
        getApplicationContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        // Player i comes from Scoreboard and becomes row i. Because the header sits before it, it
        // ends up as child i+1 of the table.
        for(i = 0; i < ROWS; i++) {

            tableRows[i] = new TableRow(this);
            tableButtons = new Button[COLUMNS];

            //now add/place the buttons
            for(j = 0; j < COLUMNS; j++){
                tableButtons[j] = new Button(this);

                // The same styling is applied to all four cells before the labels are set.
                tableButtons[j].setTextColor(Color.BLACK);
                tableButtons[j].setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE);
                tableButtons[j].setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
                //now keep native case
                tableButtons[j].setTransformationMethod(null);//enchancement to display captions altogether
                //adjust padding so text isnt caught on button highlight border
                tableButtons[j].setPadding(12, 0, 0, 0);

            }

            //now sort out the button labels
            tableButtons[0].setText(Scoreboard.getPlayerName(i));
            // The decrement and increment cells show string resources. The score cell shows the
            // current score as text.
            tableButtons[1].setText(getString(R.string.decrement_score));
            tableButtons[2].setText(String.valueOf(Scoreboard.getPlayerScore(i)));
            tableButtons[3].setText(getString(R.string.increment_score));

            tableButtons[1].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            tableButtons[2].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            tableButtons[3].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

            tableButtons[0].setBackgroundResource(outValue.resourceId);
            tableButtons[2].setBackgroundResource(outValue.resourceId);

            //now perhaps set background of odd rows
            if (i % 2==0) {
                // Rows are striped by index: row 0, 2, 4 use Utilities.getRowColor() and row 1, 3,
                // 5 use colorOddRows.
                for(j = 0; j < COLUMNS; j++){
                    tableButtons[j].setBackgroundColor(Utilities.getRowColor());
                }
            } else {
                for(j = 0; j < COLUMNS; j++){
                    tableButtons[j].setBackgroundColor(getColor(R.color.colorOddRows));
                }
            }

            //now set 1st and 3rd buttons as clickable
            for(j = 0; j < COLUMNS; j++){
                // Cells are added in column order, so the positions in the row match the indices
                // 0–3 used everywhere else.
                tableRows[i].addView(tableButtons[j]);

                // Only the decrement (1) and increment (3) cells get click handlers. Both update
                // the score cell of the same row.
                if ( (j == 1)||(j == 3) ) {
                    //score
                    final Button btnScore = tableButtons[2];
                    // These final copies fix the row index and score button for this row, so each
                    // listener keeps acting on its own player after the loop moves on.
                    final int iIndex = i;
                    if (j == 1){
                        //decadd
                        tableButtons[j].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // In single mode the step is Scoreboard.getSingleValue(). The
                                // score is changed at once, and only this row's score cell is
                                // rewritten.
                                if (Scoreboard.isSingle()){
                                    //do a single decrement
                                    Scoreboard.decrementPlayerScore(iIndex, Scoreboard.getSingleValue());
                                    //then update score
                                    btnScore.setText(String.valueOf(Scoreboard.getPlayerScore(iIndex)));

                                } else {
                                    //we are 'm' or 'v' - get user to select var, after which we update score
                                    if (Scoreboard.isVariable()){
                                        // Variable and multiple modes open a dialog. The score
                                        // changes only when the dialog's OK is pressed, and that
                                        // handler calls refreshScores. A modifier of -1 selects a
                                        // decrement.
                                        updateByVarAmount(iIndex,-1);
                                    } else {
                                        //m "multiple"
                                        updateByIncAmount(iIndex,-1);
                                    }

                                }

                                //finally refresh ttlboard
                                if (summaryButton != null){
                                    // In the dialog modes this runs before the user has picked an
                                    // amount, so the total shown here is the old one until
                                    // refreshScores runs after OK.
                                    summaryButton.setText(Scoreboard.getSummaryTotal());
                                }

                            }
                        });


                    } else {
                        //j==3 - incadd
                        tableButtons[j].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // This mirrors the decrement handler, adding the single step
                                // instead of subtracting it.
                                if (Scoreboard.isSingle()){
                                    //do a single increment
                                    Scoreboard.incrementPlayerScore(iIndex, Scoreboard.getSingleValue());
                                    //then update score
                                    btnScore.setText(String.valueOf(Scoreboard.getPlayerScore(iIndex)));

                                } else {
                                    //we are 'm' or 'v' - get user to select var, after which we update score
                                    if (Scoreboard.isVariable()){
                                        // A modifier of +1 selects an increment in the dialog's OK
                                        // handler.
                                        updateByVarAmount(iIndex,1);
                                    } else {
                                        //m "multiple"
                                        updateByIncAmount(iIndex,1);
                                    }

                                }
                                //finally refresh ttlboard
                                if (summaryButton != null){
                                    // As with decrement, in dialog modes this total is refreshed
                                    // again after OK.
                                    summaryButton.setText(Scoreboard.getSummaryTotal());
                                }

                            }
                        });

                    }

                } else {
                    //j == 0 or 2 - player name or score - just disabled, but not greyed out
                    tableButtons[j].setEnabled(false);

                }
            }

            // Appending in loop order keeps player row i at child i+1 of the table.
            tableLayout.addView(tableRows[i]);

        }

        //add a summary row, if required
        if ( Utilities.isDisplaySummary() ){
            //then we can add a total of all scores
            i = ROWS;
            // The summary row takes index ROWS, right after the last player, so the striping
            // continues. With 3 players it is row 3, which is odd and so uses colorOddRows.
            String s_TotalLabel = getString(R.string.total);

            tableRows[i] = new TableRow(this);
            tableButtons = new Button[COLUMNS];

            //now add/place the buttons
            for(j = 0; j < COLUMNS; j++){
                tableButtons[j] = new Button(this);

                tableButtons[j].setTextColor(Color.BLACK);
                tableButtons[j].setTextSize(TypedValue.COMPLEX_UNIT_SP, FONT_SIZE);
                tableButtons[j].setTextAlignment(TextView.TEXT_ALIGNMENT_VIEW_START);
                tableButtons[j].setTransformationMethod(null);//enchancement to display captions altogether
                tableButtons[j].setPadding(12, 0, 0, 0);

            }

            //now sort out the button labels
            tableButtons[0].setText(s_TotalLabel);
            tableButtons[1].setText("");
            // The total text comes ready-made from Scoreboard.getSummaryTotal(). It is not
            // computed from the cells here.
            tableButtons[2].setText(Scoreboard.getSummaryTotal());
            tableButtons[3].setText("");
            // Keeping this cell in the field lets the score handlers and refreshScores update the
            // total without a rebuild.
            summaryButton = tableButtons[2];

            tableButtons[1].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            tableButtons[2].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            tableButtons[3].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);

            tableButtons[0].setBackgroundResource(outValue.resourceId);
            tableButtons[2].setBackgroundResource(outValue.resourceId);

            //set background of the summary row like the player rows
            if (i % 2==0) {
                // This applies the same parity rule as the player rows, using the summary row's
                // index ROWS.
                for(int iCol = 0; iCol < COLUMNS; iCol++){
                    tableButtons[iCol].setBackgroundColor(Utilities.getRowColor());
                }
            } else {
                for(j = 0; j < COLUMNS; j++){
                    tableButtons[j].setBackgroundColor(getColor(R.color.colorOddRows));
                }
            }

            //all summary buttons are disabled
            for(j = 0; j < COLUMNS; j++){
                tableRows[i].addView(tableButtons[j]);

                summaryButton = tableButtons[2];
                // Every summary cell is disabled, so the row only displays.
                tableButtons[j].setEnabled(false);

            }
            tableLayout.addView(tableRows[i]);

        } else {
            // Clearing the field tells the handlers and refreshScores that there is no total to
            // update.
            summaryButton = null;
        }

        //----------------------
        //now add controls for operating program
        // 0-add player
        // 1-remove players
        // 2-edit player
        // 3-history
        // remaining rows are empty padding
        //
        int iOffset = 0;
        // The control rows start one slot later when a summary row occupies index ROWS.
        if ( Utilities.isDisplaySummary() ){
            iOffset = 1;
        }

        // The loop covers ROWS+iOffset up to tableRows.length-2. With 3 players and the summary
        // on, that is indices 4–10: add 4, remove 5, rename 6, history 7, and padding 8–10. With
        // the summary off there are four padding rows instead of three.
        for (i=ROWS+iOffset;i<tableRows.length-1;i++){

            tableRows[i] = new TableRow(this);

            // Each control row holds a single button in its first cell. The four-element arrays
            // only use index 0.
            if (i == ROWS+iOffset) {
                //add player
                tableButtons = new Button[COLUMNS];
                //now add/place the buttons
                for(j = 0; j < 1; j++){
                    tableButtons[j] = new Button(this);
                    tableButtons[j].setTextColor(Color.BLACK);
                    // Control buttons use a fixed 18 sp, smaller than FONT_SIZE.
                    tableButtons[j].setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    //now adjust textalignment of button text
                    tableButtons[j].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    //now keep native case
                    tableButtons[j].setTransformationMethod(null);//enchancement to display captions altogether
                    tableButtons[j].setPadding(12, 0, 0, 0);
                }

                //button for add new player
                tableButtons[0].setText(getString(R.string.add_player));
                for(j = 0; j < 1; j++){
                    tableRows[i].addView(tableButtons[j]);
                    if (j == 0) {
                        tableButtons[j].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                LayoutInflater inflater = getLayoutInflater();
                                final View mView = inflater.inflate(R.layout.dialog_get_new_player,null);

                                builder.setView(mView);
                                // The dialog can be cancelled, so back or an outside tap closes it
                                // without adding anyone.
                                builder.setCancelable(true);
                                final AlertDialog dialog = builder.create();

                                Button btnOk = mView.findViewById(R.id.buttonNewPlayerNameOk);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EditText editTextInput = mView.findViewById(R.id.editTextNewPlayerName);
                                        // The name is taken exactly as typed and added with a
                                        // score of 0. No check is made here for empty or duplicate
                                        // names.
                                        String s_newPlayerName = editTextInput.getText().toString();

                                        //now add the new player to the main xml field
                                        Scoreboard.addPlayer(s_newPlayerName, 0);
                                        //now update ROWS
                                        ROWS = Scoreboard.getPlayerCount();
                                        //now re-populateTable
                                        populateTable();
                                        // ROWS was updated and the table rebuilt before
                                        // dismissing, so the new row (and this button, recreated)
                                        // is already in place.
                                        dialog.dismiss();
                                    }
                                });



                                dialog.show();

                            }
                        });

                    }

                }

            } else if (i == ROWS+iOffset+1){
                tableButtons = new Button[COLUMNS];

                //now add/place the buttons
                for(j = 0; j < 1; j++){
                    tableButtons[j] = new Button(this);
                    tableButtons[j].setTextColor(Color.BLACK);
                    tableButtons[j].setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    //now adjust textalignment of button text
                    tableButtons[j].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    //now keep native case
                    tableButtons[j].setTransformationMethod(null);//enhancement to display captions altogether
                    tableButtons[j].setPadding(12, 0, 0, 0);
                }

                //button for remove players
                tableButtons[0].setText(getString(R.string.remove_player));
                for(j = 0; j < 1; j++){
                    tableRows[i].addView(tableButtons[j]);
                    if (j == 0) {
                        tableButtons[j].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This dialog lists every current player with a checkbox and
                                // removes the checked ones on OK.
                                final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                                LayoutInflater inflater = getLayoutInflater();
                                final View mView = inflater.inflate(R.layout.dialog_remove_player,null);

                                /* custom dialog */
                                builder.setView(mView);
                                // The dialog cannot be cancelled, so only OK closes it. Pressing
                                // OK with nothing checked removes no one and just rebuilds the
                                // table.
                                builder.setCancelable(false);
                                final AlertDialog dialog = builder.create();

                                //we will keep a track of all dynamic checkboxes here
                                final ArrayList<CheckBox> allCheckBoxes = new ArrayList<CheckBox>();
                                final int iNoOfPlayers;
                                // A raw list of the Integer indices currently checked. Checking
                                // adds an index and unchecking removes it, so the list tracks the
                                // boxes' state.
                                final ArrayList nosToKill = new ArrayList();

                                //first get a reference to the player list layout
                                LinearLayout ll = mView.findViewById(R.id.selectPlayerLayout);
                                // The list is cleared first so that each opening builds its own
                                // set of checkboxes.
                                ll.removeAllViews();
                                //First delete all existing (none at inception stage), then dynamically add a check box for
                                //each player - and their name
                                iNoOfPlayers = Scoreboard.getPlayerCount();
                                // Checkbox i stands for player i as of the moment the dialog
                                // opened.
                                for (int i=0;i<iNoOfPlayers;i++){
                                    CheckBox cb = new CheckBox(getApplicationContext());
                                    cb.setText(Scoreboard.getPlayerName(i));

                                    //store a reference if we want to get a check on number checked?
                                    allCheckBoxes.add(cb);

                                    ll.addView(cb);

                                    //onclick event here to tick or anti-tick the select list
                                    final int localIndex = i;
                                    cb.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            CheckBox localcb;
                                            // The removal below passes an Integer object, so
                                            // List.remove deletes that value rather than the
                                            // element at that position.
                                            if (localIndex < iNoOfPlayers){
                                                localcb = allCheckBoxes.get(localIndex);
                                                //now lets update the nosToKill collection
                                                if (localcb.isChecked()){
                                                    nosToKill.add(localIndex);
                                                } else {
                                                    //remove/delete it
                                                    nosToKill.remove(new Integer(localIndex));
                                                }
                                            }

                                        }
                                    });

                                }

                                //meh! cheeky - pad out dialog
                                for (int i=0;i<6;i++){
                                    // Six empty text views add blank space below the checkbox list
                                    // inside the dialog.
                                    TextView tv = new TextView(MainActivity.this);
                                    tv.setText("");
                                    ll.addView(tv);
                                }

                                Button btnOk = mView.findViewById(R.id.buttonRemovePlayerOk);
                                btnOk.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //now sort and ascending list so we remove latest first
                                        //Otherwise the index is disrupted as we del lower.
                                        Collections.sort(nosToKill);
                                        //now go through the nostoKill loop and delete the appropiate  player
                                        for (int i=nosToKill.size()-1;i>=0;i--){
                                            // The list is sorted, then walked from the end, so
                                            // higher indices go first. For example, checking 2 and
                                            // then 0 gives [0, 2]; player 2 is removed before
                                            // player 0, so index 0 still names the right player.
                                            Scoreboard.removePlayer( (Integer)nosToKill.get(i));
                                        }

                                        //now update ROWS
                                        ROWS = Scoreboard.getPlayerCount();
                                        //now re-populateTable
                                        populateTable();
                                        // The player count has already been re-read and the table
                                        // rebuilt before the dialog closes.
                                        dialog.dismiss();
                                    }
                                });


                                dialog.show();

                            }
                        });

                    }

                }

            } else if (i == ROWS+iOffset+2){
                tableButtons = new Button[COLUMNS];

                //now add/place the buttons
                for(j = 0; j < 1; j++){
                    tableButtons[j] = new Button(this);
                    tableButtons[j].setTextColor(Color.BLACK);
                    tableButtons[j].setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    //now adjust textalignment of button text
                    tableButtons[j].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    //now keep native case
                    tableButtons[j].setTransformationMethod(null);//enchancement to display captions altogether
                    tableButtons[j].setPadding(12, 0, 0, 0);
                }

                //button for rename player
                tableButtons[0].setText(getString(R.string.rename_player));
                for(j = 0; j < 1; j++){
                    tableRows[i].addView(tableButtons[j]);
                    if (j == 0) {
                        tableButtons[j].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //open the player editor activity
                                Intent intent = new Intent(MainActivity.this, EditPlayersActivity.class);
                                // This is started for a result, so on return onActivityResult
                                // re-reads the player count and rebuilds the table.
                                startActivityForResult(intent,REQUEST_CODE_EDIT_PLAYERS);
                            }
                        });

                    }

                }

            } else if (i == ROWS+iOffset+3){
                tableButtons = new Button[COLUMNS];

                //now add/place the buttons
                for(j = 0; j < 1; j++){
                    tableButtons[j] = new Button(this);
                    tableButtons[j].setTextColor(Color.BLACK);
                    tableButtons[j].setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    //now adjust textalignment of button text
                    tableButtons[j].setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
                    //now keep native case
                    tableButtons[j].setTransformationMethod(null);//enchancement to display captions altogether
                    tableButtons[j].setPadding(12, 0, 0, 0);
                }

                //button for history
                tableButtons[0].setText(getString(R.string.history));
                for(j = 0; j < 1; j++){
                    tableRows[i].addView(tableButtons[j]);
                    if (j == 0) {
                        tableButtons[j].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //open the history activity
                                Intent intent = new Intent(MainActivity.this, HistoryActivity.class);
                                // Started without a result code, so returning from the history
                                // does not rebuild the table.
                                startActivity(intent);
                            }
                        });

                    }

                }

            } else {
                // Padding rows hold one empty text view, adding space below the controls.
                TextView tv = new TextView(this);
                tv.setText("");
                tableRows[i].addView(tv);
            }

            // Each row built by the loop is appended after the rows added before it.
            tableLayout.addView(tableRows[i]);

        }

    }

    //variable or multiple fixed amount, chosen with a number picker
    private void updateByIncAmount(int playerIndex, int modifier){
        // Shows a NumberPicker dialog for the amount. In this class it is reached only when
        // neither single nor variable mode holds, so the fixed-list branch is the one normally set
        // up. The modifier's sign picks increment or decrement; the amount itself stays positive.
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        final View mView = inflater.inflate(R.layout.dialog_get_increment_value,null);

        /* custom dialog - but we wont need a cancel  */
        builder.setView(mView);
        // There is no cancel path, so the dialog closes only through OK, which always applies a
        // change.
        builder.setCancelable(false);
        final android.app.AlertDialog dialog = builder.create();

        final NumberPicker numPicker = mView.findViewById(R.id.numPicker);

        // If the layout lacks the picker, it is left unconfigured.
        if (numPicker != null){

            if (Scoreboard.isVariable()){
                // In variable mode the picker offers 1 to 1000 and starts at the amount last used.
                numPicker.setMinValue(1);
                numPicker.setMaxValue(1000);
                numPicker.setWrapSelectorWheel(false);
                numPicker.setValue(currentIncValue);

            } else {
                //try fixed value stringList as the set of displyValues to choose from
                try {
                    numPicker.setMinValue(0);
                    // In fixed-list mode the picker holds positions 0 to size-1 and shows the
                    // list's strings as labels. The position still has to be mapped to the real
                    // amount on OK.
                    numPicker.setMaxValue(Scoreboard.getMultipleFixedListSize() -1);
                    numPicker.setWrapSelectorWheel(false);
                    numPicker.setValue(0);//first time initialised correctly
                    numPicker.setDisplayedValues(Scoreboard.getMultipleFixedListString());
                } catch (Exception ex){
                    // Any exception while configuring the list is shown as a toast, and the dialog
                    // still opens.
                    Toast.makeText(this, getString(R.string.exception) + " "  + ex, Toast.LENGTH_SHORT).show();
                }

            }

        }

        Button btnOk = mView.findViewById(R.id.buttonIncrementValueOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //use the static value as that will remain accross the lifspan of this dialogue (more or less)
                currentIncValue = numPicker.getValue();

                if (Scoreboard.isMultiple()){
                    //now update the currentincValue with the fixedList value
                    currentIncValue = Scoreboard.getFixedListValueAt(currentIncValue);
                }

                //now actually manipulate/update the score
                if (modifier >0){
                    // The amount is added for a positive modifier and subtracted otherwise.
                    Scoreboard.incrementPlayerScore(playerIndex, currentIncValue);
                } else {
                    Scoreboard.decrementPlayerScore(playerIndex, currentIncValue);
                }

                // This refresh is used rather than populateTable because the player list has not
                // changed.
                refreshScores();

                //finally dismiss the dialog
                dialog.dismiss();

            }
        });


        dialog.show();

    }

    //variable amount only
    private void updateByVarAmount(int playerIndex, int modifier){
        // Shows a keypad dialog for variable mode. Digit keys build a number in the label, C
        // clears it, and OK applies it as an increment or decrement to the player given by
        // playerIndex.
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MainActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        final View mView = inflater.inflate(R.layout.dialog_get_var_value,null);

        /* custom dialog - but we wont need a cancel  */
        builder.setView(mView);
        builder.setCancelable(false);
        final android.app.AlertDialog dialog = builder.create();

        final TextView tvValue = mView.findViewById(R.id.labelValue);
        // The label starts from the zero string resource, and each key parses the label's current
        // text.
        tvValue.setText(getString(R.string.zero));

        Button btn1 = mView.findViewById(R.id.button1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = Integer.valueOf(tvValue.getText().toString());
                // Each digit key shifts the shown value one decimal place and appends the digit,
                // so "12" followed by 5 gives 125. A digit that would pass Integer.MAX_VALUE is
                // not taken.
                if (temp <= (Integer.MAX_VALUE - 1) / 10) temp=temp*10+1;
                tvValue.setText(""+temp);

            }
        });

        Button btn2 = mView.findViewById(R.id.button2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = Integer.valueOf(tvValue.getText().toString());
                // This uses the same guard with digit 2. For example, (2147483647-9)/10 is
                // 214748363, so with 214748364 shown a 9 is refused, while a 7 is allowed and
                // gives exactly 2147483647.
                if (temp <= (Integer.MAX_VALUE - 2) / 10) temp=temp*10+2;
                tvValue.setText(""+temp);

            }
        });

        Button btn3 = mView.findViewById(R.id.button3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = Integer.valueOf(tvValue.getText().toString());
                if (temp <= (Integer.MAX_VALUE - 3) / 10) temp=temp*10+3;
                tvValue.setText(""+temp);

            }
        });

        Button btn4 = mView.findViewById(R.id.button4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = Integer.valueOf(tvValue.getText().toString());
                if (temp <= (Integer.MAX_VALUE - 4) / 10) temp=temp*10+4;
                tvValue.setText(""+temp);

            }
        });

        Button btn5 = mView.findViewById(R.id.button5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = Integer.valueOf(tvValue.getText().toString());
                if (temp <= (Integer.MAX_VALUE - 5) / 10) temp=temp*10+5;
                tvValue.setText(""+temp);

            }
        });

        Button btn6 = mView.findViewById(R.id.button6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = Integer.valueOf(tvValue.getText().toString());
                if (temp <= (Integer.MAX_VALUE - 6) / 10) temp=temp*10+6;
                tvValue.setText(""+temp);

            }
        });

        Button btn7 = mView.findViewById(R.id.button7);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = Integer.valueOf(tvValue.getText().toString());
                if (temp <= (Integer.MAX_VALUE - 7) / 10) temp=temp*10+7;
                tvValue.setText(""+temp);

            }
        });

        Button btn8 = mView.findViewById(R.id.button8);
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = Integer.valueOf(tvValue.getText().toString());
                if (temp <= (Integer.MAX_VALUE - 8) / 10) temp=temp*10+8;
                tvValue.setText(""+temp);

            }
        });

        Button btn9 = mView.findViewById(R.id.button9);
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = Integer.valueOf(tvValue.getText().toString());
                if (temp <= (Integer.MAX_VALUE - 9) / 10) temp=temp*10+9;
                tvValue.setText(""+temp);

            }
        });

        Button btn0 = mView.findViewById(R.id.button0);
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = Integer.valueOf(tvValue.getText().toString());
                // With digit 0 the bound is 214748364, so 2147483640 is the largest value 0 can
                // produce. Pressing 0 while 0 is shown leaves 0.
                if (temp <= (Integer.MAX_VALUE - 0) / 10) temp=temp*10+0;
                tvValue.setText(""+temp);

            }
        });

        Button btnC = mView.findViewById(R.id.buttonC);
        btnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing puts back the starting label, so typing begins again from that text.
                tvValue.setText(getString(R.string.zero));

            }
        });

        Button btnOk = mView.findViewById(R.id.buttonIncrementValueOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //use the static value as that will remain accross the lifspan of this dialogue (more or less)
                currentIncValue = Integer.valueOf(tvValue.getText().toString());

                //now actually manipulate/update the score
                if (modifier >0){
                    // The amount is parsed from the label at the moment OK is pressed. It is
                    // stored as the value last used and then added or subtracted depending on the
                    // modifier's sign.
                    Scoreboard.incrementPlayerScore(playerIndex, currentIncValue);
                } else {
                    Scoreboard.decrementPlayerScore(playerIndex, currentIncValue);
                }


                // This rewrites the score cells and the total, as in the picker dialog.
                refreshScores();

                //finally dismiss the dialog
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    private void queryForReset(){
        // Asks before resetting. The dialog cannot be cancelled, so the user must pick yes or no.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(R.string.confirm_reset);
        builder.setMessage(R.string.confirm_reset_message);
        builder.setIcon(ContextCompat.getDrawable(this, R.drawable.scorekeeper_round));

        builder.setCancelable(false);

        builder.setPositiveButton(R.string.query_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                //now reset to normal 0 values
                Scoreboard.resetScores();

                // A full rebuild follows the reset, so every score cell shows the values
                // Scoreboard now holds.
                populateTable();

            }
        });

        builder.setNegativeButton(R.string.query_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Choosing no changes nothing; the dialog simply closes.
                return;
            }
        });

        builder.show();

    }

    @Override
    public void onBackPressed() {
        // This replaces the default back behaviour. The activity finishes only when the user
        // confirms, and because the dialog cannot be cancelled, a tap outside does not dismiss it.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setTitle(R.string.game_exit_title);
        builder.setMessage(R.string.game_exit_message);
        builder.setIcon(ContextCompat.getDrawable(this, R.drawable.scorekeeper_round));

        builder.setCancelable(false);

        builder.setPositiveButton(R.string.query_positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finish() is called only from this positive button.
                finish();
            }
        });

        builder.setNegativeButton(R.string.query_negative, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                return;
            }
        });

        builder.show();

    }
}

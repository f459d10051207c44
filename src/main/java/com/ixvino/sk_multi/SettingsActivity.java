/*
 * Builds a settings screen whose buttons each open a small dialog that reads and writes shared
 * static state: the increment type and fixed values in Scoreboard, and the row color and
 * summary-row flag in Utilities. Each dialog relabels the button that opened it before it closes.
 * The increment type decides whether the fixed-values button is enabled, and which of the ten
 * number fields the fixed-values dialog shows and reads. getFixedValuesStr turns the Scoreboard
 * list into label text and runs again after each change, so the label and its red or black color
 * stay in step. The remaining buttons start outside activities, and a footer shows the version.
 */
package com.ixvino.sk_multi;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * All setup happens in onCreate; the anonymous listeners capture its final locals (buttons and
 * resolved colors) so a dialog can update the button that opened it after the user presses OK.
 */
public class SettingsActivity extends AppCompatActivity
{
    /**
     * Appended to the store and web URL prefixes by the rate button, so the page opened depends on
     * this id.
     */
    final String appPackageName = "com.ixvino.sk_multi";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_settings);
        //===================================Set Toolbar==============================================
        Toolbar toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must run first, or the two getSupportActionBar calls below would
        // have no action bar to configure.
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.menu_action_settings);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //================================Colors======================================================
        final int colorWhite  = this.getColor(R.color.colorEvenRowsWhite);
        final int colorRed    = this.getColor(R.color.colorEvenRowsRed);
        final int colorRose   = this.getColor(R.color.colorEvenRowsRose);
        final int colorOrange = this.getColor(R.color.colorEvenRowsOrange);
        final int colorCream  = this.getColor(R.color.colorEvenRowsCream);
        final int colorYellow = this.getColor(R.color.colorEvenRowsYellow);
        final int colorMint   = this.getColor(R.color.colorEvenRowsMint);
        final int colorDkGreen= this.getColor(R.color.colorEvenRowsDkGreen);
        final int colorTeal   = this.getColor(R.color.colorEvenRowsTeal);
        final int colorBabyBlue = this.getColor(R.color.colorEvenRowsBabyBlue);
        final int colorDkBlue = this.getColor(R.color.colorEvenRowsDkBlue);
        final int colorDkPurple=this.getColor(R.color.colorEvenRowsDkPurple);
        final int colorLavender=this.getColor(R.color.colorEvenRowsLavender);
        final int colorPink   = this.getColor(R.color.colorEvenRowsPink);

        final Button btnFixedValues = findViewById(R.id.buttonFixedValues);
        // Red text flags a missing definition. For example, a null Scoreboard list makes the
        // string not_defined, so the label turns red.
        String fixedValues = this.getFixedValuesStr();
        btnFixedValues.setText("Fixed Value(s):     " + fixedValues);
        if (fixedValues.contains(this.getString(R.string.not_defined)))
            btnFixedValues.setTextColor(this.getColor(R.color.colorRed));
        else
            btnFixedValues.setTextColor(this.getColor(R.color.colorBlack));

        // Fixed values only apply to the single and multiple types, so the variable type leaves
        // the button disabled and its dialog cannot open.
        if (  Scoreboard.isSingle() == true || Scoreboard.isMultiple() == true)
            btnFixedValues.setEnabled(true);
        else
            btnFixedValues.setEnabled(false);


        final Button buttonIncrementType = findViewById(R.id.buttonIncrementType);
        buttonIncrementType.setText("Increment Type:  " + Scoreboard.getIncTypeString());

        //================================Increment Type Button=======================================
        buttonIncrementType.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A new builder, layout and dialog are made on every click, so no radio state
                // survives between openings; the layout is inflated with no parent because setView
                // attaches it.
                final AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                final View dialogLayout = getLayoutInflater().inflate(R.layout.dialog_get_increment_type, null);
                builder.setView(dialogLayout);
                builder.setCancelable(true);
                final AlertDialog dialog = builder.create();
                RadioButton rdioBtn;
                final RadioGroup radioGroup = dialogLayout.findViewById(R.id.radioGroupIncrement);
                // Pre-checks the radio that matches the current type; anything neither single nor
                // multiple is shown as variable.
                if (Scoreboard.isSingle() == true)
                    rdioBtn = dialogLayout.findViewById(R.id.radioIncrementSingle);
                    else if (Scoreboard.isMultiple() == true)
                        rdioBtn = dialogLayout.findViewById(R.id.radioIncrementMultiple);
                    else
                        rdioBtn = dialogLayout.findViewById(R.id.radioIncrementVariable);
                    rdioBtn.setChecked(true);

                final Button buttonOk = dialogLayout.findViewById(R.id.buttonIncrementOk);
                buttonOk.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The type comes from the checked button's position among the group's
                        // children, so the three radios must stay the first three children in this
                        // order. Any other index, including -1 when nothing is found, selects
                        // variable.
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        RadioButton selectedRadioButton = radioGroup.findViewById(selectedId);
                        int index = radioGroup.indexOfChild(selectedRadioButton);
                        // 0 = single, 1 = multiple, 2 = variable
                        if (index == 0)
                            Scoreboard.setIncType(Scoreboard.INC_TYPE_SINGLE);
                        else if (index == 1)
                            Scoreboard.setIncType(Scoreboard.INC_TYPE_MULTIPLE);
                        else
                            Scoreboard.setIncType(Scoreboard.INC_TYPE_VARIABLE);

                        // The type is read back from Scoreboard rather than from the radio, so the
                        // label shows whatever setIncType actually stored.
                        String type = Scoreboard.getIncTypeString();
                        buttonIncrementType.setText("Increment Type:  " + type);

                        // Re-evaluated here because the type may have just changed, switching the
                        // fixed-values button on or off without leaving the screen.
                        if (Scoreboard.isSingle() == true || Scoreboard.isMultiple() == true)
                            btnFixedValues.setEnabled(true);
                        else
                            btnFixedValues.setEnabled(false);

                        // The label is rebuilt because getFixedValuesStr depends on the type. For
                        // example, a three-value list reads as three numbers under multiple, but
                        // as the single value under single.
                        String fixedValues = getFixedValuesStr();
                        btnFixedValues.setText("Fixed Value(s):   " + fixedValues);
                        if (fixedValues.contains(getString(R.string.not_defined)))
                            btnFixedValues.setTextColor(getColor(R.color.colorRed));
                        else
                            btnFixedValues.setTextColor(getColor(R.color.colorBlack));

                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        //==================================Fixed Value(s)============================================
        btnFixedValues.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                final View mView = getLayoutInflater().inflate(R.layout.dialog_get_fixed_values, null);
                builder.setView(mView);
                builder.setCancelable(true);
                final AlertDialog dialog = builder.create();

                // The note tells the user which mode the fields below follow; no branch sets it in
                // variable mode, which cannot reach this dialog while the button is disabled.
                TextView labelIncrementTypeNote = mView.findViewById(R.id.labelIncrementTypeNote);
                if (Scoreboard.isSingle() == true)
                {
                    labelIncrementTypeNote.setText(getString(R.string.increment_type_set_to_single));

                    // Single mode pre-fills field 1 from the first list entry, falling back to 1
                    // when the list is null or empty.
                    ArrayList<Integer> multiList = Scoreboard.getMultipleFixedList();
                    EditText editNumber;
                    editNumber = mView.findViewById(R.id.editTextFixedNumber1);
                    if (multiList == null || multiList.isEmpty() == true)
                        editNumber.setText("1");
                    else
                        editNumber.setText("" + multiList.get(0));
                    // Only the first field is used for a single value
                    for (int i = 2; i < 11; i++)
                    {
                        switch (i)
                        {
                            case 2:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber2); break;
                            case 3:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber3); break;
                            case 4:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber4); break;
                            case 5:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber5); break;
                            case 6:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber6); break;
                            case 7:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber7); break;
                            case 8:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber8); break;
                            case 9:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber9); break;
                            case 10:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber10); break;
                            default:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber10); break;
                        }//end switch
                        editNumber.setEnabled(false);
                        editNumber.setVisibility(View.INVISIBLE);
                    }//end for


                }//endif ===================single=======================================
                else if (Scoreboard.isMultiple() == true)
                {
                    labelIncrementTypeNote.setText(getString(R.string.increment_type_set_to_multiple));

                    // Multiple mode fills fields 1 to 10 in order from the shared list; fields
                    // with no entry keep their layout text.
                    ArrayList<Integer> multiList = Scoreboard.getMultipleFixedList();
                    EditText editNumber;
                    for (int i = 1; i < 11; i++)
                    {
                        switch (i)
                        {
                            case 1:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber1); break;
                            case 2:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber2); break;
                            case 3:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber3); break;
                            case 4:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber4); break;
                            case 5:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber5); break;
                            case 6:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber6); break;
                            case 7:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber7); break;
                            case 8:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber8); break;
                            case 9:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber9); break;
                            default:
                                editNumber = mView.findViewById(R.id.editTextFixedNumber10); break;
                        }//end switch
                        // Field i shows entry i-1. For example, a list of [3, 5, 8] fills fields 1
                        // to 3, and fields 4 to 10 stay as inflated.
                        if (i <= multiList.size())
                            editNumber.setText("" + multiList.get(i-1));
                    }//end for
                }//end elseif==================multiple====================================


                final Button buttonOk = mView.findViewById(R.id.buttonFixedOk);
                buttonOk.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Collects the parsed entries. The single and multiple branches both end
                        // in setMultipleFixedList, so single mode stores a one-element list.
                        ArrayList<Integer> arrList = new ArrayList<>();
                        if (Scoreboard.isSingle() == true)
                        {
                            // Only field 1 is read in single mode; a value that fails to parse
                            // leaves both the list and the single value unchanged.
                            EditText editNumber1 = mView.findViewById(R.id.editTextFixedNumber1);
                            try
                            {
                                int value = Integer.parseInt(editNumber1.getText().toString());
                                arrList.add(value);
                                Scoreboard.setSingleValue(value);
                            } catch (Exception e) {}
                        } else
                        {
                            // Reads all ten fields in order, whether or not they were pre-filled,
                            // so the list's order follows the field order.
                            for (int i = 1; i < 11; i++)
                            {
                                EditText editNumber;
                                switch (i)
                                {
                                    case 1:
                                        editNumber = mView.findViewById(R.id.editTextFixedNumber1); break;
                                    case 2:
                                        editNumber = mView.findViewById(R.id.editTextFixedNumber2); break;
                                    case 3:
                                        editNumber = mView.findViewById(R.id.editTextFixedNumber3); break;
                                    case 4:
                                        editNumber = mView.findViewById(R.id.editTextFixedNumber4); break;
                                    case 5:
                                        editNumber = mView.findViewById(R.id.editTextFixedNumber5); break;
                                    case 6:
                                        editNumber = mView.findViewById(R.id.editTextFixedNumber6); break;
                                    case 7:
                                        editNumber = mView.findViewById(R.id.editTextFixedNumber7); break;
                                    case 8:
                                        editNumber = mView.findViewById(R.id.editTextFixedNumber8); break;
                                    case 9:
                                        editNumber = mView.findViewById(R.id.editTextFixedNumber9); break;
                                    default:
                                        editNumber = mView.findViewById(R.id.editTextFixedNumber10); break;
                                }//end switch
                                // Empty or invalid fields are skipped
                                try
                                {
                                    // For example, fields holding "2", "", "x" and "5" give [2,
                                    // 5], because parseInt throws on the empty and non-numeric
                                    // text.
                                    int value = Integer.parseInt(editNumber.getText().toString());
                                    arrList.add(value);
                                } catch (Exception e) {}
                            }//end for
                        }//end else.

                        // With no valid entry, Scoreboard and the label are left untouched, and
                        // the dialog still closes.
                        if (arrList.isEmpty() == false)
                        {
                            Scoreboard.setMultipleFixedList(arrList);
                            String fixedValues = getFixedValuesStr();
                            btnFixedValues.setText("Fixed Value(s):   " + fixedValues);
                            if (fixedValues.contains(getString(R.string.not_defined)))
                                btnFixedValues.setTextColor(getColor(R.color.colorRed));
                            else
                                btnFixedValues.setTextColor(getColor(R.color.colorBlack));
                        }
                        // OK always closes the dialog, whether or not a value was saved.
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });


        //=====================================Set Row Color==========================================
        final Button buttonRowColor = findViewById(R.id.buttonRowColor);
        buttonRowColor.setText("   Row Color");
        // The button shows the current row color as its background rather than naming it.
        buttonRowColor.setBackgroundColor(Utilities.getRowColor());
        buttonRowColor.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                final View mView = getLayoutInflater().inflate(R.layout.dialog_get_row_color, null);
                builder.setView(mView);
                builder.setCancelable(true);
                final AlertDialog dialog = builder.create();
                RadioButton rdioBtn;
                // The stored color is compared with each resolved resource color to pre-check its
                // radio; a color that matches none pre-checks the baby blue radio.
                int rowColor = Utilities.getRowColor();

                if (rowColor == colorWhite)
                    rdioBtn = mView.findViewById(R.id.rdioWhite);
                else if (rowColor == colorRed)
                    rdioBtn = mView.findViewById(R.id.rdioRed);
                    else if (rowColor == colorRose)
                        rdioBtn = mView.findViewById(R.id.rdioRose);
                    else if (rowColor == colorOrange)
                        rdioBtn = mView.findViewById(R.id.rdioOrange);
                    else if (rowColor == colorCream)
                        rdioBtn = mView.findViewById(R.id.rdioCream);
                    else if (rowColor == colorYellow)
                        rdioBtn = mView.findViewById(R.id.rdioYellow);
                    else if (rowColor == colorMint)
                        rdioBtn = mView.findViewById(R.id.rdioMint);
                    else if (rowColor == colorDkGreen)
                        rdioBtn = mView.findViewById(R.id.rdioDkGreen);
                    else if (rowColor == colorTeal)
                        rdioBtn = mView.findViewById(R.id.rdioTeal);
                    else if (rowColor == colorBabyBlue)
                        rdioBtn = mView.findViewById(R.id.rdioBabyBlue);
                    else if (rowColor == colorDkBlue)
                        rdioBtn = mView.findViewById(R.id.rdioDkBlue);
                    else if (rowColor == colorDkPurple)
                        rdioBtn = mView.findViewById(R.id.rdioDkPurple);
                    else if (rowColor == colorLavender)
                        rdioBtn = mView.findViewById(R.id.rdioLavender);
                    else if (rowColor == colorPink)
                        rdioBtn = mView.findViewById(R.id.rdioPink);
                    else
                        rdioBtn = mView.findViewById(R.id.rdioBabyBlue);
                // rdioBtn is set on every branch of the chain above, so exactly one radio starts
                // checked.
                rdioBtn.setChecked(true);

                final Button buttonOk = mView.findViewById(R.id.buttonRowColorOk);
                buttonOk.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The group is looked up at OK time, so the checked id reflects the user's
                        // latest choice.
                        final RadioGroup radioGroup = mView.findViewById(R.id.radioGroupColor);
                        RadioButton selectedRadioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                        // The chosen color is taken from the radio button's background
                        try
                        {
                            // The chosen color is read from the radio's background as a
                            // ColorDrawable. A non-color background (ClassCastException) or no
                            // selection (NullPointerException) is swallowed, and the old color
                            // stays.
                            Drawable clrBack = selectedRadioButton.getBackground();
                            int color = ((ColorDrawable)clrBack).getColor();
                            Utilities.setRowColor(color);

                            // The button is repainted from the value read back from Utilities, not
                            // from the local color.
                            buttonRowColor.setBackgroundColor(Utilities.getRowColor());
                        }
                        catch (Exception e) { }

                        // Runs after the try block, so the dialog closes even when no color could
                        // be read.
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }
        });

        //=====================================Display Summary Row====================================
        final Button btnSummaryRow = findViewById(R.id.buttonSummaryRow);

        // The label reflects the shared flag at screen creation and is rewritten after each OK.
        btnSummaryRow.setText("Summary row:      " + (Utilities.isDisplaySummary() ? "Yes" : "No"));

        btnSummaryRow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                final AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);
                final View mView = getLayoutInflater().inflate(R.layout.dialog_summary_row, null);
                builder.setView(mView);
                builder.setCancelable(true);
                final RadioButton rdioBtnYes = mView.findViewById(R.id.radioSummaryYes);
                final RadioButton rdioBtnNo = mView.findViewById(R.id.radioSummaryNo);
                // One of the two radios is pre-checked from the flag, so OK always finds a
                // definite answer.
                if (Utilities.isDisplaySummary() == true)
                    rdioBtnYes.setChecked(true);
                else
                    rdioBtnNo.setChecked(true);
                final AlertDialog dialog = builder.create();

                final Button buttonOk = mView.findViewById(R.id.buttonSummaryOk);
                buttonOk.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Anything but Yes, including No, stores false.
                        if (rdioBtnYes.isChecked() == true)
                            Utilities.setDisplaySummary(true);
                        else
                            Utilities.setDisplaySummary(false);

                        btnSummaryRow.setText("Summary row:      " + (Utilities.isDisplaySummary() ? "Yes" : "No"));
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });

        //=======================================Rate Us==============================================
        Button buttonRateUs = findViewById(R.id.buttonRateUs);
        buttonRateUs.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // The store app is targeted through setPackage; if it is not installed,
                    // startActivity throws ActivityNotFoundException and the web fallback below
                    // runs.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_details) + appPackageName));
                    intent.setPackage(getString(R.string.com_android_vending));
                    startActivity(intent);
                }
                catch (android.content.ActivityNotFoundException anfe)
                {
                    // The fallback builds the same app page from the web URL prefix; its own
                    // ActivityNotFoundException is not caught here.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_details) + appPackageName)));
                }
            }
        });

        //=====================================Suggestion=============================================
        Button buttonSuggestion = findViewById(R.id.buttonSuggestions);
        buttonSuggestion.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // EXTRA_EMAIL takes an array of recipients, so the single address resource is
                // wrapped in a one-element array.
                String[] email = { getString(R.string.supco_email_addr) };
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setData(Uri.parse(getString(R.string.mailTo)));
                intent.setType(getString(R.string.emailMsgType));
                intent.putExtra(Intent.EXTRA_EMAIL, email);
                intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_subject));
                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.feedback_intro));

                try
                {
                    // The chooser lets the user pick among installed apps that handle ACTION_SEND
                    // with this type.
                    startActivity(Intent.createChooser(intent, getString(R.string.pickAnEmailProvider)));
                } catch(ActivityNotFoundException e)
                {
                    // If no handler can be started, a short toast replaces the chooser and nothing
                    // else happens.
                    Toast.makeText(SettingsActivity.this, R.string.toastErrorNoEmailClient, Toast.LENGTH_SHORT).show();
                }
            }
        });


        //=====================================Other Apps=============================================
        Button buttonOtherApps = findViewById(R.id.buttonOtherApps);
        buttonOtherApps.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                try
                {
                    // Same store-first then web-fallback order as the rate button, but for a fixed
                    // listing page with no package id appended.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.market_supco_software)));
                    intent.setPackage(getString(R.string.com_android_vending));
                    startActivity(intent);
                }
                catch (android.content.ActivityNotFoundException anfe)
                {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_supco_software))));
                }
            }
        });

        //====================================Privacy Policy==========================================
        Button btnPrivacy = findViewById(R.id.buttonPrivacyPolicy);
        btnPrivacy.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // An explicit intent opens the in-app privacy screen, so no chooser or fallback is
                // needed.
                Intent intentPrivacy = new Intent(SettingsActivity.this, PrivacyPolicyActivity.class);
                startActivity(intentPrivacy);
            }
        });

        //====================================Show Version============================================
        TextView txtViewVersion = findViewById(R.id.textViewVersion);
        // The version text comes from Utilities.getVersion, so changing the shown version means
        // editing that method.
        txtViewVersion.setText(getString(R.string.score_keeper_version_x_y_z) + " " + Utilities.getVersion());

        TextView txtViewAuthor = findViewById(R.id.textViewAuthor);
        txtViewAuthor.setText(getString(R.string.written_by_supco_software_solutions_llc));
    }

    /**
     * Maps the shared fixed-value list and increment type to the button's label text. A null list
     * gives not_defined, while an empty list, or any list under the variable type, keeps
     * not_applicable. Single shows getSingleValue. Multiple joins the first two or three entries,
     * and for example [5, 10, 15, 20] gives "5, 10, 15,... ". A one-entry list under multiple
     * gives not_defined, which callers turn red.
     */
    private String getFixedValuesStr()
    {
        String fixedValues = this.getString(R.string.not_applicable);
        ArrayList<Integer> list = Scoreboard.getMultipleFixedList();
        // Null is tested first so the size checks below never see a null list.
        if (list == null)
        {
            fixedValues = this.getString(R.string.not_defined);
        } else if (list.size() > 0)
        {
            if (Scoreboard.isSingle() == true)
            {
                // The single value comes from Scoreboard.getSingleValue, not from the list, though
                // it needs a non-empty list to be reached.
                fixedValues = "" + Scoreboard.getSingleValue();
            } else if (Scoreboard.isMultiple() == true)
            {
                // Only up to three entries are listed; longer lists are cut to three and end with
                // ",... " so the button label stays short.
                if (list.size() == 2)
                    fixedValues = list.get(0) + ", " + list.get(1);
                else if (list.size() == 3)
                    fixedValues = list.get(0) + ", " + list.get(1) + ", " + list.get(2);
                else if (list.size() > 3)
                    fixedValues = list.get(0) + ", " + list.get(1) + ", " + list.get(2) + ",... ";
                else
                    fixedValues = this.getString(R.string.not_defined);
            }
        }
        return fixedValues;
    }
}

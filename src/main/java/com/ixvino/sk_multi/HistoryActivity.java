package com.ixvino.sk_multi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

/**
 * Shows the score changes of the current game, one line each, as Scoreboard.getHistory() gives
 * them. MainActivity opens it without a request code, so nothing is rebuilt on return.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        TextView textHistory = findViewById(R.id.textViewHistory);
        textHistory.setText(Scoreboard.getHistory());
    }
}

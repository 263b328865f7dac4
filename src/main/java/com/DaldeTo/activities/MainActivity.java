/*
 * Builds the launcher screen that starts every other screen of the app. Four buttons each start a
 * fixed screen through openOnClick. The blessings button reads the spinner's selected position and
 * uses it to pick the matching entries from two parallel string arrays, which go to the blessings
 * screen as extras.
 */
package com.DaldeTo.activities;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.DaldeTo.R;

/**
 * The launcher screen: opens each screen of the app, and the blessings in the
 * language chosen in the spinner.
 */
public class MainActivity extends Activity {

    /**
     * Kept as a field because the click listener reads its selected position only when clicked,
     * not when onCreate runs.
     */
    private Spinner blessingsSpinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);

        // Passing only DISPLAY_SHOW_CUSTOM clears every other display flag, so the action bar
        // shows only the custom layout set below, without the default title or icon.
        getActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);

        getActionBar().setCustomView(R.layout.custom_actionbar);

        blessingsSpinner = (Spinner) findViewById(R.id.blessings_spinner);
        // The spinner's positions follow the order of R.array.languages, so a selected position is
        // also an index into R.array.blessings.
        blessingsSpinner.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.languages)));

        openOnClick(R.id.compass_button, CompassActivity.class);
        openOnClick(R.id.reminder_button, NotifyActivity.class);
        openOnClick(R.id.how_to_button, HowToActivity.class);
        openOnClick(R.id.game_button, GameActivity.class);

        findViewById(R.id.blessings_button).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // languages and blessings hold one entry per language, in the same order.
                int position = blessingsSpinner.getSelectedItemPosition();
                // The receiving screen reads the extras by the keys "Language" and "Blessing", so
                // these strings must match what it expects.
                Intent intent = new Intent(MainActivity.this, BelssingsActivity.class);
                intent.putExtra("Language",
                        getResources().getStringArray(R.array.languages)[position]);
                intent.putExtra("Blessing",
                        getResources().getStringArray(R.array.blessings)[position]);
                startActivity(intent);
            }
        });
    }

    /**
     * The class is final so the anonymous listener can capture it, and each click starts a new
     * instance of that screen.
     */
    private void openOnClick(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}

/*
 * Builds the spinner adapter used for picking a day, with separate layouts for the closed spinner
 * and its open list.
 */
package com.DaldeTo.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.DaldeTo.R;

/**
 * Adapter of the day spinner: the chosen day shows in day_of_week_drop_down,
 * each day of the open list in day_of_week_drop_down_row.
 */
public class DayPickerSpinnerAdapter extends ArrayAdapter<String> {

    /**
     * The days array supplies the rows in order, so a row's position is also its index in that
     * array.
     */
    public DayPickerSpinnerAdapter(Context context, String[] days) {
        super(context, R.layout.day_of_week_drop_down, days);
        setDropDownViewResource(R.layout.day_of_week_drop_down_row);
    }
}

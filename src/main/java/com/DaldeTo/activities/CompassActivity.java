package com.DaldeTo.activities;

import android.app.ActionBar;
import android.location.Location;
import android.os.Bundle;

import com.DaldeTo.R;
import com.DaldeTo.compass.CompassSensorsActivity;
import com.DaldeTo.compass.CompassView;
import com.DaldeTo.listeners.GPSTracker;

/**
 * This class sets up a compass pointing from the user's position towards a
 * fixed target location.
 */
public class CompassActivity extends CompassSensorsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_compass);

        getActionBar().setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM);

        getActionBar().setCustomView(R.layout.custom_actionbar);

        // The user's position is read once, here, and handed to the compass as its fixed start
        // point.
        GPSTracker mGPS = new GPSTracker(this);

        Location myLocation = new Location("");
        myLocation.setLatitude(mGPS.getLatitude());
        myLocation.setLongitude(mGPS.getLongitude());

        //Fixed Lat and Long of the target point, saved to a location
        final double WALLY_LAT = 31.792671;
        final double WALLY_LON = 35.212438;
        Location wallyLocation = new Location("");
        wallyLocation.setLatitude(WALLY_LAT);
        wallyLocation.setLongitude(WALLY_LON);

        // Drawable resource the compass draws as its needle.
        final int COMPASS_NEEDLE_ID = R.drawable.padcompassneedle;

        // findViewById finds this view only because setContentView has already run above.
        CompassView wallyCompass = (CompassView) findViewById(R.id.compassView);
        //Initialize compass with custom options
        wallyCompass.initializeCompass(myLocation, wallyLocation, COMPASS_NEEDLE_ID);
    }
}

/*
 * Takes a one-time snapshot of the device's coordinates when constructed. No updates are
 * requested, so later reads return the same values.
 */
package com.DaldeTo.listeners;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * Reads the device's position once: the last known GPS location, else the
 * last known network location. Without either, the position stays 0, 0.
 */
public class GPSTracker {

    private double latitude;
    private double longitude;

    /**
     * The GPS fix is preferred; the network fix is tried only when the GPS provider has no last
     * known location.
     */
    public GPSTracker(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager
                .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // When neither provider has a fix, both fields keep their default 0.0.
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

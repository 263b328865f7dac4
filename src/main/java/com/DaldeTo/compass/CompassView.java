/*
 * Draws a needle image that is rotated to point at a target. initializeCompass fixes the bearing
 * once, and each later setHeading call rotates the view by that bearing minus the device's
 * heading.
 */
package com.DaldeTo.compass;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows the needle, turned by the bearing from the start to the target less the
 * device's heading, so that it points at the target.
 */
public class CompassView extends ImageView {

    /**
     * In degrees east of true north, from Location.bearingTo; it stays 0 until initializeCompass
     * runs.
     */
    private float bearing;

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this before any setHeading, or the needle turns from a bearing of 0; it also draws the
     * needle as if the device faced north.
     */
    public void initializeCompass(Location start, Location target, int needleResId) {
        bearing = start.bearingTo(target);
        setImageResource(needleResId);
        setHeading(0);
    }

    /** Turns the needle for the device's heading, in degrees clockwise from north. */
    public void setHeading(float heading) {
        // For example, a bearing of 129 and a heading of 90 give a rotation of 39 degrees.
        setRotation(bearing - heading);
    }
}

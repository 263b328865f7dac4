/*
 * Tests the compass screen with simulated sensors and a preset last-known position in Tel Aviv.
 * The helper face sends one flat accelerometer reading followed by a magnetic reading. Both
 * sensors must be added before the activity is set up so its listener registration finds them. The
 * rotation asserted is the bearing to the target minus the computed heading.
 */
package com.DaldeTo.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;

import com.DaldeTo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensorManager =
            (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private final Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);

    /**
     * Gravity straight up along z means the device lies flat, so the magnetic vector alone sets
     * the heading.
     */
    private void face(float... magneticField) {
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {0, 0, 9.81f}).build());
        shadowOf(sensorManager).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetometer, magneticField).build());
    }

    /**
     * Only the given provider gets a location, so a network provider run exercises GPSTracker's
     * fallback.
     */
    private ActivityController<CompassActivity> open(String provider) {
        Location telAviv = new Location(provider);
        telAviv.setLatitude(32.0853);
        telAviv.setLongitude(34.7818);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(provider, telAviv);
        // Added before setup so that getDefaultSensor returns these sensors when onResume
        // registers the listener.
        shadowOf(sensorManager).addSensor(accelerometer);
        shadowOf(sensorManager).addSensor(magnetometer);
        return Robolectric.buildActivity(CompassActivity.class,
                MainActivityTest.openFromLauncher(R.id.compass_button, "ENGLISH")).setup();
    }

    @Test
    public void needlePointsFromThePositionToTheTargetLessTheHeading() {
        CompassActivity activity = open(LocationManager.GPS_PROVIDER).get();

        // Lying flat, top edge to the north: the field points along +y and down.
        face(0, 30, -40);
        // Facing north gives a heading of 0, so the 129 degrees is the bearing from Tel Aviv to
        // the target.
        assertEquals(129, activity.findViewById(R.id.compassView).getRotation(), 1);

        // Top edge to the east: north lies along -x.
        face(-30, 0, -40);
        // Facing east gives a heading of 90, so the rotation is 129 - 90 = 39 degrees.
        assertEquals(39, activity.findViewById(R.id.compassView).getRotation(), 1);
    }

    @Test
    public void positionFallsBackToTheNetworkAndSensorsStopWhenPaused() {
        ActivityController<CompassActivity> controller = open(LocationManager.NETWORK_PROVIDER);
        face(0, 30, -40);
        // The same 129 degrees confirms that the network fix gave the same position.
        assertEquals(129, controller.get().findViewById(R.id.compassView).getRotation(), 1);

        controller.pause();
        // onPause unregisters the activity, so it must no longer be among the sensor manager's
        // listeners.
        assertFalse(shadowOf(sensorManager).hasListener(controller.get()));
    }
}

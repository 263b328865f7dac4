/*
 * Turns accelerometer and magnetometer readings into a compass heading and passes it to the
 * CompassView. Each sensor event updates the latest copy of its own vector. A heading is computed
 * only once both vectors are known and give a valid rotation. Listeners are registered in onResume
 * and removed in onPause, so no readings arrive while the screen is hidden.
 */
package com.DaldeTo.compass;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import com.DaldeTo.R;

/**
 * While resumed, this Activity reads the accelerometer and the magnetic field,
 * works out the device's heading from them and hands it to the CompassView.
 */
public class CompassSensorsActivity extends Activity implements SensorEventListener {

    private SensorManager sensorManager;

    /**
     * Both vectors stay null until their sensor first reports, which blocks any heading until both
     * have arrived.
     */
    private float[] gravity;
    private float[] geomagnetic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this,
                sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The values array is cloned because the framework may reuse it for later events.
            gravity = event.values.clone();
        } else {
            geomagnetic = event.values.clone();
        }

        float[] rotation = new float[9];
        if (gravity != null && geomagnetic != null
                && SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            float[] orientation = new float[3];
            // orientation[0] is the azimuth in radians, from -π to π, so the degrees passed on run
            // from -180 to 180.
            SensorManager.getOrientation(rotation, orientation);
            ((CompassView) findViewById(R.id.compassView))
                    .setHeading((float) Math.toDegrees(orientation[0]));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

/*
 * Streams accelerometer readings to the engine. Shared static state records whether the stream was
 * asked for, at what rate, and when the last reading arrived. startAccelerometer and
 * stopAccelerometer turn the stream on and off. onPause and onResume only detach and reattach the
 * listener, so a stream that is running comes back after a pause without the engine asking again.
 * Every reading is queued through run_in_main_thread rather than reported on the sensor thread.
 */
package com.lanveria.engine.device;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Sends each accelerometer reading to the engine, with the seconds since the previous reading
 * (0 for the first one).
 */
public class ShakeImpl {
    /**
     * enabled records what the engine asked for, not whether the listener is attached right now.
     * The listener stays detached during a pause even though enabled is true.
     */
    private static boolean enabled = false;
    private static int intervalMs = 0;
    private static long lastTimestamp = 0;

    private static final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The values are copied into finals before queueing, so the queued Runnable doesn't
            // read the event object later.
            final float x = event.values[0];
            final float y = event.values[1];
            final float z = event.values[2];
            // sensor timestamps are in nanoseconds
            final double interval = lastTimestamp == 0 ? 0 : (event.timestamp - lastTimestamp) / 1e9;
            lastTimestamp = event.timestamp;
            Device.getInstance().run_in_main_thread(new Runnable() {
                public void run() {
                    Device.nativeAccelerometerEvent(x, y, z, interval);
                }
            });
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
    };

    public static void init() {

    }

    public static void startAccelerometer(int interval) {
        if (enabled) {
            // The listener is detached first, so a second start changes the rate instead of
            // attaching the listener twice.
            unregister();
        }
        enabled = true;
        intervalMs = interval;
        register();
    }

    public static void stopAccelerometer() {
        if (enabled) {
            unregister();
            enabled = false;
        }
    }

    public static void onPause() {
        if (enabled) {
            // enabled is left set, so onResume knows it should reattach the listener.
            unregister();
        }
    }

    public static void onResume() {
        if (enabled) {
            register();
        }
    }

    private static void register() {
        SensorManager sm = Device.getSensorManager();
        // The timestamp is reset so the first reading after a start or resume reports 0 rather
        // than a gap covering the whole pause.
        lastTimestamp = 0;
        // the interval is given in milliseconds, the sensor takes microseconds
        sm.registerListener(listener, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), intervalMs * 1000);
    }

    private static void unregister() {
        Device.getSensorManager().unregisterListener(listener);
    }
}

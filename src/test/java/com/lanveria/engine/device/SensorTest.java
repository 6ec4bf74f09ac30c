/*
 * Adds Robolectric shadow sensors and enables each Device sensor event. It then pushes readings
 * through ShadowSensorManager and checks the native calls listed by Launch.engine(). Pausing and
 * resuming the AppActivity controller checks that readings are dropped while paused and heard
 * again after resume. @After turns all three events off, so no listener carries into the next
 * test.
 */
package com.lanveria.engine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.Sensor;

import com.lanveria.engine.Launch;
import com.lanveria.engine.made.AppActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SensorTest {
    private ActivityController<AppActivity> app;
    private ShadowSensorManager sensors;

    @Before
    public void start() {
        app = Launch.app();
        // Device.getSensorManager() is shadowed, so the sensors added by sensor() are the ones
        // Device finds. Each test adds its sensor before enabling the event.
        sensors = shadowOf(Device.getSensorManager());
    }

    @After
    public void stop() {
        Device.enableProximityEvent(false);
        Device.enableShakeEvent(false, 0);
        Device.enableStepCounterEvent(false);
    }

    /**
     * addSensor makes the new sensor the default of its type on the shadowed manager.
     */
    private Sensor sensor(int type) {
        Sensor sensor = ShadowSensor.newInstance(type);
        sensors.addSensor(sensor);
        return sensor;
    }

    /**
     * The timestamp is in nanoseconds, as for any SensorEvent. The shake test turns these
     * timestamps into seconds.
     */
    private void read(Sensor sensor, long timestamp, float... values) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setTimestamp(timestamp).setValues(values).build());
    }

    @Test
    public void proximityReadingsReachTheEngineWhileEnabled() throws Exception {
        Sensor proximity = sensor(Sensor.TYPE_PROXIMITY);
        // With a maximum range of 5, a reading of 0 reports true and a reading of 5, equal to the
        // range, reports false.
        shadowOf(proximity).setMaximumRange(5);

        Device.enableProximityEvent(true);
        read(proximity, 1, 0);
        read(proximity, 2, 5);
        assertEquals(Arrays.asList("Device.nativeProximityEvent(true)", "Device.nativeProximityEvent(false)"), Launch.engine());

        // While paused, the reading at 3 reaches no one. After resume, the reading at 4 is heard
        // again.
        app.pause();
        read(proximity, 3, 0);
        assertTrue(Launch.engine().isEmpty());
        app.resume();
        read(proximity, 4, 0);
        assertEquals(Arrays.asList("Device.nativeProximityEvent(true)"), Launch.engine());

        Device.enableProximityEvent(false);
        read(proximity, 5, 0);
        assertTrue(Launch.engine().isEmpty());
    }

    @Test
    public void shakeSendsEachReadingWithTheSecondsSinceThePreviousOne() throws Exception {
        Sensor accelerometer = sensor(Sensor.TYPE_ACCELEROMETER);

        Device.enableShakeEvent(true, 20);
        // The first reading reports 0.0 seconds. The second reports (1.5e9 - 1.0e9) ns = 0.5 s.
        read(accelerometer, 1_000_000_000L, 1, 2, 3);
        read(accelerometer, 1_500_000_000L, 4, 5, 6);
        assertEquals(Arrays.asList("Device.nativeAccelerometerEvent(1.0, 2.0, 3.0, 0.0)",
                "Device.nativeAccelerometerEvent(4.0, 5.0, 6.0, 0.5)"), Launch.engine());

        app.pause();
        read(accelerometer, 2_000_000_000L, 1, 1, 1);
        assertTrue(Launch.engine().isEmpty());
        app.resume();
        // This reports 0.0, not 0.5 since the reading at 1.5e9. So the previous time is reset
        // across pause and resume, and the dropped reading at 2e9 never counts.
        read(accelerometer, 2_000_000_000L, 7, 8, 9);
        assertEquals(Arrays.asList("Device.nativeAccelerometerEvent(7.0, 8.0, 9.0, 0.0)"), Launch.engine());

        Device.enableShakeEvent(false, 20);
        read(accelerometer, 3_000_000_000L, 1, 1, 1);
        assertTrue(Launch.engine().isEmpty());
    }

    @Test
    public void stepsAreCountedFromOneWhereTheFeatureExists() throws Exception {
        Sensor steps = sensor(Sensor.TYPE_STEP_COUNTER);

        // The step-counter feature is not declared yet, so enabling does nothing and the reading
        // of 1000 is not reported.
        Device.enableStepCounterEvent(true);
        read(steps, 1, 1000);
        assertTrue(Launch.engine().isEmpty());

        // Once the feature is declared, enabling again registers the listener. Counts start from
        // the first reading: 1000 gives 1000 - 1000 + 1 = 1, and 1003 gives 1003 - 1000 + 1 = 4.
        shadowOf(app.get().getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        Device.enableStepCounterEvent(true);
        read(steps, 2, 1000);
        read(steps, 3, 1003);
        assertEquals(Arrays.asList("Device.nativeStepCounterEvent(1)", "Device.nativeStepCounterEvent(4)"), Launch.engine());

        Device.enableStepCounterEvent(false);
        read(steps, 4, 1004);
        assertTrue(Launch.engine().isEmpty());
    }
}

/*
 * Boots AppActivity through Launch and then drives three device paths by hand, as the engine
 * would: a two-button dialog answered with its negative button, a proximity reading pushed through
 * the shadow sensor manager, and a permission result. Each path ends in work queued for the
 * engine. Launch.engine is therefore called last: it runs what the main looper holds and then
 * waits for the Lua thread to empty.
 */
package com.lanveria.examples;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.hardware.Sensor;
import android.os.Looper;

import com.lanveria.engine.Launch;
import com.lanveria.engine.device.Device;
import com.lanveria.engine.device.DialogImpl;
import com.lanveria.engine.made.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the app as Android does, then plays the engine's part for a few jobs; the engine's
 * stand-in prints each call that reaches it ("engine <- ...").
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    @Test
    public void run() throws Exception {
        // Launch.app clears the recorded engine calls before it creates, starts and resumes the
        // activity, so only this run's calls are counted.
        AppActivity app = Launch.app().get();
        System.out.println("started " + app.getClass().getSimpleName() + ": package " + Device.getPackageName()
                + " " + Device.getVersionName() + ", " + Device.getCurrentLanguage() + ", " + Device.getTimeZone()
                + ", " + String.format("%.1f", Device.getInches()) + " inches, tablet " + Device.isTablet());

        DialogImpl.show(1, "Quit?", "Leave the game", "Yes", "No");
        // The dialog is built by work queued on the main looper, so the looper has to be idled
        // before getLatestAlertDialog can return it.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("dialog on screen: " + dialog.isShowing() + ", the player presses No");
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // With a maximum range of 5, the reading of 0 sent below lies at the near end of the
        // scale.
        shadowOf(proximity).setMaximumRange(5);
        shadowOf(Device.getSensorManager()).addSensor(proximity);
        Device.enableProximityEvent(true);
        System.out.println("a hand comes near the phone");
        shadowOf(Device.getSensorManager()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {0}).build());

        System.out.println("the camera permission is granted");
        // 200 matches AppActivity's REQ_ID_PERMISSION and 0 is PERMISSION_GRANTED, so the result
        // is passed on to the engine rather than ignored.
        app.onRequestPermissionsResult(200, new String[] {"android.permission.CAMERA"}, new int[] {0});

        // Only the wait matters here: the returned call list is dropped, and the prints made along
        // the way show what the engine heard.
        Launch.engine();
    }
}

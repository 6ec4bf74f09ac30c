/*
 * Checks Device and the Impl classes by driving a real AppActivity under Robolectric. A fresh
 * activity and a cleared call list are created for each test. Each test adjusts a system service
 * through its shadow, calls Device or an Impl, and then checks either the state of the service or
 * what the engine heard. Many calls only queue work on the main looper or the Lua thread, so the
 * tests idle the looper or call Launch.engine before they assert.
 */
package com.lanveria.engine.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.lanveria.customer.service.R;
import com.lanveria.engine.Launch;
import com.lanveria.engine.made.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.FutureTask;

@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    private ActivityController<AppActivity> app;
    private AppActivity activity;

    /**
     * Launch.app runs before every test, so each test starts with its own resumed activity and an
     * empty call list.
     */
    @Before
    public void start() {
        app = Launch.app();
        activity = app.get();
    }

    /**
     * Checks that onCreate records the activity in AppActivity and Device and sets a FrameLayout
     * with the ad_container id as the screen. It also checks that work posted to the Lua thread
     * runs off the main thread.
     */
    @Test
    public void startKeepsTheActivityAndRunsLuaWorkOnItsOwnThread() throws Exception {
        assertSame(activity, AppActivity.getInstance());
        assertSame(activity, Device.getActivity());
        assertTrue(activity.findViewById(R.id.ad_container) instanceof FrameLayout);

        // The lambda can't assign a local variable, so it writes into a one-element array.
        Thread[] lua = new Thread[1];
        activity.runOnLuaThread(() -> lua[0] = Thread.currentThread());
        // The return value is not needed; the call waits until the posted lambda has run on the
        // Lua thread.
        Launch.engine();
        assertNotNull(lua[0]);
        assertNotEquals(Looper.getMainLooper().getThread(), lua[0]);
    }

    @Test
    public void beepPlaysTheNotificationSound() {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The shadow player accepts only data sources it has been told about, so the notification
        // sound is registered with a 1000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records the shadow of every MediaPlayer created from here on, so the test can find the
        // one Beep used.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));

        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // a ringtone stays silent while its stream is muted
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);

        Device.Beep();
        // Runs any work Beep queued on the main looper before playback is checked.
        shadowOf(Looper.getMainLooper()).idle();

        // anyMatch is used because more than one player may have been created; at least one must
        // have started.
        assertTrue(players.stream().anyMatch(p -> p.getState() == ShadowMediaPlayer.State.STARTED));
    }

    @Test
    public void vibrateForPositiveTimeCancelsAtZeroAndIgnoresNegative() {
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        // ShadowVibrator state is static, so it is reset to stop earlier calls from deciding the
        // result.
        ShadowVibrator.reset();

        // A negative time starts nothing.
        Device.Vibrate(-5);
        assertFalse(vibrator.isVibrating());

        Device.Vibrate(300);
        assertTrue(vibrator.isVibrating());
        assertEquals(300, vibrator.getMilliseconds());

        // A time of 0 cancels the vibration instead of starting a zero-length one.
        Device.Vibrate(0);
        assertTrue(vibrator.isCancelled());
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void deviceAndLocaleFacts() {
        TimeZone zone = TimeZone.getDefault();
        // The default time zone is global, so it is restored in the finally block even if the
        // assertion fails.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        try {
            assertEquals("Asia/Tokyo", Device.getTimeZone());
        } finally {
            TimeZone.setDefault(zone);
        }
        assertEquals("CA", Device.getCurrentCountry());
        // The language comes back as a BCP 47 tag: language, a hyphen, then the country.
        assertEquals("fr-CA", Device.getCurrentLanguage());
        // Each call gives a new random UUID; both results parse as UUIDs and are not equal.
        assertNotEquals(UUID.fromString(Device.getUUID()), UUID.fromString(Device.getUUID()));
        assertEquals(BluetoothAdapter.getDefaultAdapter().getName(), Device.getDeviceName());
        // Returns "" when the telephony service has no line-1 number, and the number once one is
        // set.
        assertEquals("", Device.getPhoneNumber());
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("5550100");
        assertEquals("5550100", Device.getPhoneNumber());
        assertEquals("com.lanveria.customer.service", Device.getPackageName());
        // The version code comes back as a string.
        assertEquals("1", Device.getVersionCode());
        assertEquals("1.0", Device.getVersionName());
    }

    @Test
    public void hardwareFacts() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.availMem = 3000;
        memory.totalMem = 8000;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        assertEquals(3000, Device.getMemoryAvailable());
        assertEquals(8000, Device.getMemoryMax());

        // registerStats takes the total, free and available block counts. The data directory has
        // 100 total, 20 free and 10 available blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 20, 10);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 200, 50, 40);
        // Storage type 1 reads the data directory and type 2 external storage. Both count
        // available blocks, not free ones, so type 1 gives 10, not 20, times BLOCK_SIZE.
        assertEquals(10 * ShadowStatFs.BLOCK_SIZE, Device.getStorageAvailable(1));
        assertEquals(100 * ShadowStatFs.BLOCK_SIZE, Device.getStorageMax(1));
        assertEquals(40 * ShadowStatFs.BLOCK_SIZE, Device.getStorageAvailable(2));
        assertEquals(200 * ShadowStatFs.BLOCK_SIZE, Device.getStorageMax(2));
        // Any other type gives 0 for both values.
        assertEquals(0, Device.getStorageAvailable(3));
        assertEquals(0, Device.getStorageMax(3));

        // the default screen, 320x470 at 160 dpi, is a phone of about 3.55 inches
        assertEquals(3.55, Device.getInches(), 0.01);
        assertFalse(Device.isTablet());

        assertFalse(Device.hasProximity());
        assertFalse(Device.hasStepCounter());
        // These facts come from the package manager's system features, not from the sensor list.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY, true);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER, true);
        assertTrue(Device.hasProximity());
        assertTrue(Device.hasStepCounter());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp")
    public void aScreenOverSixPointNineInchesIsATablet() {
        assertTrue(Device.isTablet());
    }

    @Test
    public void userAgentIsReadOnTheUiThreadOnceThenCached() throws Exception {
        // The user agent is requested from another thread. The loop idles the main looper every 10
        // ms, up to about 5 seconds, until that request completes.
        FutureTask<String> asked = new FutureTask<>(Device::getUserAgent);
        new Thread(asked).start();
        for (int i = 0; i < 500 && !asked.isDone(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String userAgent = asked.get();

        // The value must equal what a WebView reports for its settings.
        assertEquals(new WebView(activity).getSettings().getUserAgentString(), userAgent);
        // on the UI thread an uncached read would wait for itself forever
        assertSame(userAgent, Device.getUserAgent());
    }

    @Test
    public void screenStaysOnAndTakesTheBrightness() {
        // keepScreenOn sets or clears FLAG_KEEP_SCREEN_ON on the activity's window. setBrightness
        // writes its value into the window's screenBrightness.
        Device.keepScreenOn(true);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        Device.keepScreenOn(false);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Device.setBrightness(0.25f);
        assertEquals(0.25f, activity.getWindow().getAttributes().screenBrightness, 0);
    }

    @Test
    public void dialSmsAndWebStartTheirIntents() {
        // The number is passed to ACTION_DIAL as a tel: uri, so the dialer opens without placing
        // the call.
        Device.openDialer("5550100");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());

        // SMS uses ACTION_SENDTO with an smsto: uri and puts the text in the sms_body extra.
        Device.openSms("5550100", "hello");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550100", sms.getDataString());
        assertEquals("hello", sms.getStringExtra("sms_body"));

        Device.openUrl("example.org/page");
        assertEquals("http://example.org/page", shadowOf(activity).getNextStartedActivity().getDataString());
        Device.openUrl("HTTPS://example.org");
        assertEquals("HTTPS://example.org", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void toastShowsOnTheUiThread() throws Exception {
        // The toast is requested from a thread other than the UI thread, so it is only queued, and
        // nothing shows until the looper runs.
        Thread other = new Thread(() -> Device.showToast("saved", Toast.LENGTH_LONG, Gravity.TOP));
        other.start();
        other.join();
        assertNull(ShadowToast.getLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        // The gravity given to showToast is applied to the toast unchanged.
        assertEquals(Gravity.TOP, toast.getGravity());
    }

    @Test
    public void dialogButtonsReachTheEngineAndPauseDropsDialogs() throws Exception {
        DialogImpl.show(1, "Quit?", "Leave the game", "Yes", "No");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog two = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No", two.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        two.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(Arrays.asList("DialogImpl.nativeEvent(1, 1)"), Launch.engine());
        DialogImpl.show(7, "Quit?", "", "Yes", "No");
        // A back press reports 1, the same as the negative button.
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        assertEquals(Arrays.asList("DialogImpl.nativeEvent(7, 1)"), Launch.engine());

        DialogImpl.show(2, "Saved", "Done", "OK", "");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog one = ShadowAlertDialog.getLatestAlertDialog();
        // An empty negative label leaves that button hidden, so the dialog offers only OK.
        assertFalse(one.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        one.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList("DialogImpl.nativeEvent(2, 0)"), Launch.engine());

        DialogImpl.show(3, "Wait", "", "OK", "");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog closed = ShadowAlertDialog.getLatestAlertDialog();
        // close takes the id that was given to show, and dismisses that dialog.
        DialogImpl.close(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(closed.isShowing());

        DialogImpl.show(4, "Paused", "", "OK", "");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog paused = ShadowAlertDialog.getLatestAlertDialog();
        // the engine asks for a dialog that the UI thread has not built when the game pauses
        FutureTask<Void> late = new FutureTask<>(() -> DialogImpl.show(6, "Late", "", "OK", ""), null);
        // late.get waits until show(6) has returned on the Lua thread, so its UI work is already
        // queued when the activity pauses.
        activity.runOnLuaThread(late);
        late.get();
        // The pause dismisses dialog 4, which is on screen, and dialog 6, which is still queued.
        app.pause();
        assertFalse(paused.isShowing());
        // While the activity is paused, show builds no new dialog, so the latest dialog is still
        // dialog 4.
        DialogImpl.show(5, "Dropped", "", "OK", "");
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(paused, ShadowAlertDialog.getLatestAlertDialog());
        app.resume();
        // Dialogs dropped by the pause report nothing to the engine, not even after the resume.
        assertTrue(Launch.engine().isEmpty());
    }

    @Test
    public void permissionResultsOfItsOwnCodeReachTheEngine() throws Exception {
        String[] permissions = {"android.permission.CAMERA"};
        int[] grants = {PackageManager.PERMISSION_GRANTED};

        // 200 is AppActivity's REQ_ID_PERMISSION, so the result travels through Device and
        // PermissionsImpl to the engine.
        activity.onRequestPermissionsResult(200, permissions, grants);
        assertEquals(Arrays.asList("PermissionsImpl.nativeEvent([android.permission.CAMERA], [0])"), Launch.engine());

        // A code of 7 is left to its owner: the method returns false and the engine hears nothing.
        assertFalse(Device.getInstance().onRequestPermissionsResult(7, permissions, grants));
        assertTrue(Launch.engine().isEmpty());
    }
}

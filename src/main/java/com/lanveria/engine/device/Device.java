/*
 * Wraps Android device services behind static calls: vibration, sensors, locale, screen, memory,
 * storage, version info, and intents for the dialer, SMS, browser, camera and gallery. The
 * Activity given to init is kept in a static field, and nearly every method reaches system
 * services through it. So init must run on the shared instance before any other call. Proximity
 * and step-counter readings arrive at one shared sensor listener, which hands each event to a
 * native callback through run_in_main_thread. The host activity forwards its pause, resume,
 * activity-result and permission-result callbacks to the instance methods at the end.
 */
package com.lanveria.engine.device;

import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebView;

import com.lanveria.engine.made.AppActivity;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class Device
{
    /**
     * Created eagerly, so getInstance never returns null. The instance methods (init, lifecycle
     * hooks, run_in_main_thread) are reached only through it.
     */
    private static Device device = new Device();
    /**
     * Null until init runs, so every accessor that goes through getActivity or getContext depends
     * on init having been called first.
     */
    private static Activity _activity = null;
    private static Vibrator _vibrator = null;
    private static CameraImpl camera = null;
    private static GalleryImpl gallery = null;

    private static Sensor stepCounterSensor = null;
    /**
     * Step-counter baseline: 0 means no reading has been taken since the counter was last enabled.
     */
    private static int stepNum = 0;
    /**
     * Non-null exactly while proximity events are wanted. onPause and onResume test it to
     * unregister and re-register the listener.
     */
    private static Sensor proximitySensor = null;

    /**
     * Cached user agent string. It is filled on the first getUserAgent call and returned directly
     * afterwards.
     */
    private static String userAgent = null;

    public static void Beep()
    {
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getActivity(), notification);
        r.play();
    }

    public static void Vibrate(int milliseconds)
    {
        // Negative durations are ignored, and zero cancels any vibration in progress instead of
        // starting one.
        if (milliseconds < 0) {
            return;
        }

        if (_vibrator == null) {
            // Looked up lazily on first use and then reused for later calls.
            _vibrator = (Vibrator)_activity.getSystemService(Context.VIBRATOR_SERVICE);
        }
        if (_vibrator.hasVibrator()) {
            if (milliseconds == 0)
                _vibrator.cancel();
            else
                _vibrator.vibrate(milliseconds);
        }

    }

    public static void enableProximityEvent(boolean enabled)
    {
        int sensorDelay = SensorManager.SENSOR_DELAY_FASTEST;
        SensorManager sm = getSensorManager();
        if (enabled) {
            // The null check makes repeated enable calls register the listener only once.
            if (proximitySensor == null) {
                proximitySensor = sm.getDefaultSensor(Sensor.TYPE_PROXIMITY);
                sm.registerListener(sensorListener, proximitySensor, sensorDelay);
            }
        }
        else {
            if (proximitySensor != null) {
                sm.unregisterListener(sensorListener, proximitySensor);
                // Clearing the field also stops onResume from registering the listener again.
                proximitySensor = null;
            }
        }

    }

    public static void enableShakeEvent(boolean enabled, int interval)
    {
        if (enabled)
        {
            ShakeImpl.startAccelerometer(interval);
        }
        else
        {
            ShakeImpl.stopAccelerometer();
        }
    }

    public static void enableStepCounterEvent(boolean enabled) {
        // TYPE_STEP_COUNTER and its feature flag need this API level. On older systems both
        // enabling and disabling do nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            SensorManager sm = getSensorManager();
            PackageManager packageManager = getContext().getPackageManager();
            boolean hasSystemFeature = packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);
            if (enabled) {
                if (hasSystemFeature && stepCounterSensor == null) {
                    // Resetting the baseline makes each enable start counting again from 1.
                    stepNum = 0;
                    stepCounterSensor = sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
                    sm.registerListener(sensorListener, stepCounterSensor, SensorManager.SENSOR_DELAY_GAME);
                }
            } else {
                if (stepCounterSensor != null) {
                    sm.unregisterListener(sensorListener, stepCounterSensor);
                    stepCounterSensor = null;
                }
            }
        }
    }

    private static final SensorEventListener sensorListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH && event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                // the first reading sets the baseline so steps are counted from 1
                if (stepNum == 0) {
                    // Worked example: the first reading is 5230, so stepNum becomes 5229 and num
                    // is 1. A later reading of 5235 gives num 6.
                    stepNum = (int)event.values[0] - 1;
                }
                // The value is captured in a final local because the Runnable runs later on the
                // other thread.
                final int num = (int)(event.values[0] - stepNum);
                getInstance().run_in_main_thread(new Runnable() {
                    public void run() {
                        nativeStepCounterEvent(num);
                    }
                });

            }

            if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
                // Readings below the sensor's maximum range are reported as near. Sensors that
                // only report their maximum or zero thus map to far or near.
                if (event.values[0] < proximitySensor.getMaximumRange()) {
                    getInstance().run_in_main_thread(new Runnable() {
                        public void run() {
                            nativeProximityEvent(true);
                        }
                    });
                } else {
                    getInstance().run_in_main_thread(new Runnable() {
                        public void run() {
                            nativeProximityEvent(false);
                        }
                    });
                }
            }

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) { }
    };

    public static Activity getActivity()
    {
        return _activity;
    }

    public static Context getContext()
    {
        return _activity;
    }

    public static String getCurrentCountry()
    {
        Configuration config = getActivity().getResources().getConfiguration();
        // Gives only the region code, for example "US", and an empty string when the locale has no
        // country.
        return config.locale.getCountry();
    }

    public static String getCurrentLanguage()
    {
        Configuration config = getActivity().getResources().getConfiguration();
        Locale loc = config.locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return loc.toLanguageTag();
        }

        // Before Lollipop there is no toLanguageTag, so the tag is built by hand. English with
        // country US gives "en-US", and English without a country gives "en".
        StringBuilder builder = new StringBuilder();
        builder.append(loc.getLanguage());
        if (loc.getCountry().length() > 0) {
            builder.append("-");
            builder.append(loc.getCountry());
        }

        return builder.toString();
    }

    public static String getDeviceName()
    {
        String name = "";
        // Failures are printed and swallowed, so the result falls back to the empty string when
        // there is no adapter or the lookup throws.
        try {
            BluetoothAdapter myDevice = BluetoothAdapter.getDefaultAdapter();
            if (myDevice != null)
                name = myDevice.getName();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return name;
    }

    public static double getInches()
    {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Pixels divided by dots per inch give physical inches. Example: 1920 px at 420 ydpi is
        // 4.57 in and 1080 px at 420 xdpi is 2.57 in, so the diagonal is about 5.25 in.
        float h = dm.heightPixels / dm.ydpi;
        float w = dm.widthPixels / dm.xdpi;
        return Math.sqrt(h*h + w*w);
    }

    public static Device getInstance()
    {
        return device;
    }

    public static long getMemoryAvailable()
    {
        ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Activity.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memInfo);
        return memInfo.availMem;
    }

    public static long getMemoryMax()
    {
        // Falls back to 1 << 20 (1048576) on systems below Jelly Bean, where MemoryInfo has no
        // totalMem.
        long totalMem = 1;
        totalMem <<= 20;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityManager activityManager = (ActivityManager) getContext().getSystemService(Activity.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memInfo);
            totalMem = memInfo.totalMem;
        }

        return totalMem;
    }


    public static String getPackageName()
    {
        return getContext().getPackageName();
    }

    public static String getPhoneNumber()
    {
        TelephonyManager tm = getTelephonyManager();
        String phoneNumber = null;
        try {
            // Lookup errors are printed and absorbed. A null result is turned into an empty string
            // below, so callers never see null.
            phoneNumber = tm.getLine1Number();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (phoneNumber != null) {
            return phoneNumber;
        }
        else{
            return "";
        }
    }

    public static SensorManager getSensorManager()
    {
        return (SensorManager)getActivity().getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Selector values for getStorageAvailable and getStorageMax. Any other type returns 0.
     */
    private static final int STORAGE_INTERNAL       = 1;
    private static final int STORAGE_EXTERNAL       = 2;

    public static long getStorageAvailable(int type)
    {
        long size = 0;
        if (type == STORAGE_EXTERNAL) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                size = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
            } else {
                // Each factor is widened to long before multiplying. A 4096-byte block times
                // 3,000,000 blocks is 12,288,000,000, which would overflow int.
                size = (long)stat.getBlockSize() * (long)stat.getAvailableBlocks();
            }
        }
        if (type == STORAGE_INTERNAL) {
            StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                size = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            } else {
                size = (long)stat.getBlockSize() * (long)stat.getAvailableBlocks();
            }
        }

        return size;
    }

    public static long getStorageMax(int type)
    {
        long size = 0;
        if (type == STORAGE_EXTERNAL) {
            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                size = stat.getBlockSizeLong() * stat.getBlockCountLong();
            } else {
                size = (long)stat.getBlockSize() * (long)stat.getBlockCount();
            }
        }
        if (type == STORAGE_INTERNAL) {
            StatFs stat = new StatFs(Environment.getDataDirectory().getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                size = stat.getBlockCountLong() * stat.getBlockSizeLong();
            } else {
                size = (long)stat.getBlockCount() * (long)stat.getBlockSize();
            }
        }

        return size;
    }

    public static TelephonyManager getTelephonyManager()
    {
        return (TelephonyManager)getActivity().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getTimeZone()
    {
        return TimeZone.getDefault().getID();
    }

    public static String getUUID()
    {
        UUID uuid = UUID.randomUUID();
        return uuid.toString();
    }

    /**
     * Static synchronized, so concurrent first callers queue here and only one WebView is built.
     */
    public synchronized static String getUserAgent()
    {
        if (userAgent != null) {
            return userAgent;
        }

        // The caller holds sync before posting the task. The UI thread therefore cannot run notify
        // until wait has released the lock, so the wakeup is not lost.
        final Object sync = new Object();
        synchronized (sync) {
            // A WebView has to be created on the UI thread, so this thread blocks until that task
            // has stored the string. Callers must be off the UI thread. There, runOnUiThread runs
            // the task at once, the notify happens before the wait, and the wait never returns.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    synchronized (sync) {
                        WebView webView = new WebView(getContext());
                        userAgent = webView.getSettings().getUserAgentString();
                        sync.notify();
                    }
                }
            });

            try {
                sync.wait();
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the method returns whatever userAgent holds,
                // which may still be null.
                Thread.currentThread().interrupt();
            }
        }

        return userAgent;
    }
    
    public static String getVersionCode()
    {
    	PackageManager manager = getContext().getPackageManager();
    	PackageInfo info;
    	try {
    		// The package name comes from AppActivity's singleton, not from the stored context.
    		// Lookup failure returns an empty string.
    		info = manager.getPackageInfo(AppActivity.getInstance().getPackageName(), 0);
    		return Integer.toString(info.versionCode);
    	} catch (NameNotFoundException e) {
			e.printStackTrace();
    	}
    	
    	return "";
    }

    public static String getVersionName()
    {
        PackageManager manager = getContext().getPackageManager();
        PackageInfo info;
        String ver_name = "";
        try {
            info = manager.getPackageInfo(getContext().getPackageName(), 0);
            ver_name = info.versionName;
        }
        catch (NameNotFoundException e) {
            e.printStackTrace();
        }

        return ver_name;
    }

    public static boolean hasProximity()
    {
        PackageManager pm = getContext().getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_PROXIMITY);
    }

    public static boolean hasStepCounter() {
        boolean ret = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            PackageManager pm = getContext().getPackageManager();
            ret = pm.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER);
        }
        return ret;
    }

    public static boolean isTablet()
    {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        float h = dm.heightPixels / dm.ydpi;
        float w = dm.widthPixels / dm.xdpi;
        double s = Math.sqrt(h*h + w*w);
        // Diagonals above 6.9 inches, computed the same way as in getInches, count as tablets. A
        // 5.25 in phone gives false.
        if (s > 6.9)
            return true;
        else
            return false;
    }

    public static void keepScreenOn(final boolean bOn)
    {
        // Window flags may only be changed on the UI thread, so the change is posted there and
        // applied later.
        getActivity().runOnUiThread(new Runnable(){
            @Override
            public void run()
            {
                if (bOn){
                    getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }else{
                    getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    /**
     * Implemented in the native library. The sensor listener invokes these through
     * run_in_main_thread.
     */
    public static native void nativeStepCounterEvent(int num);
    public static native void nativeAccelerometerEvent(float x, float y, float z, double interval);
    public static native void nativeProximityEvent(boolean near);

    public static void openCamera(int id, int width, int height,
                                  int format, int quality, String path, boolean endEdit)
    {
        // Replaces any earlier camera request. onActivityResult consults only the most recent one.
        camera = new CameraImpl();
        camera.id = id;
        camera.path = path;
        camera.edit = endEdit;
        camera.format = format;
        camera.quality = quality;
        camera.width = width;
        camera.height = height;
        camera.open();
    }

    public static void openDialer(String number)
    {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Opens the dial pad with the number filled in. Nothing is called until the user confirms.
        intent.setData(Uri.parse("tel:" + number));
        getActivity().startActivity(intent);
    }

    public static void openGallery(int width, int height,
                                   int format, int quality, String path, boolean endEdit, String title)
    {
        // As with the camera, a new gallery request replaces the previous one held for
        // onActivityResult.
        gallery = new GalleryImpl();
        gallery.path = path;
        gallery.title = title;
        gallery.edit = endEdit;
        gallery.width = width;
        gallery.height = height;
        gallery.format = format;
        gallery.quality = quality;
        gallery.open();
    }

    public static void openSms(String number, String message)
    {
        String uri = "smsto:" + number;
        // The smsto URI picks the recipient. The extras prefill the message body and ask for the
        // compose screen.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
        intent.putExtra("sms_body", message);
        intent.putExtra("compose_mode", true);
        getActivity().startActivity(intent);
    }

    public static void openUrl(String url)
    {
        String lowUrl = url.toLowerCase();
        if (!lowUrl.startsWith("http://") && !lowUrl.startsWith("https://")) {
            url = "http://" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        getActivity().startActivity(intent);
    }

    public static void setBrightness(final float level)
    {
        // Window attributes are changed on the UI thread. The level is copied straight into
        // screenBrightness.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.screenBrightness = level;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    public static void showToast(final String msg, int nDuration, int nGravity)
    {
        ToastImpl.showToast(msg, nDuration, nGravity);
    }

    /**
     * This must run before any static call that needs the activity. Four consecutive request ids
     * are taken from cameraReqId. Example: 100 gives camera 100, camera crop 101, gallery 102,
     * gallery crop 103.
     */
    public void init(Activity act, int cameraReqId, int permissionReqId)
    {
        _activity = act;
        CameraImpl.REQ_ID_CAMERA = cameraReqId;
        CameraImpl.REQ_ID_CROP = ++cameraReqId;
        GalleryImpl.REQ_ID_GALLERY = ++cameraReqId;
        GalleryImpl.REQ_ID_CROP = ++cameraReqId;

        ContactsImpl.init();
        PowerInfoImpl.init();
        NetworkInfoImpl.init();
        DialogImpl.init();
        SensorImpl.init();
        ShakeImpl.init();
        ClipboardImpl.init();
        GeoLocationImpl.init();
        MemoryInfoImpl.init();
        WebViewImpl.Init();
        PopupLogger.Init();
        RawAudioRecorder.Init();
        
        // Permission requests use their own id, separate from the four camera and gallery ids
        // above.
        PermissionsImpl.init(permissionReqId);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The camera gets the first chance at the result, then the gallery. False means neither
        // recognised the request code, so the caller handles it.
        if (camera != null) {
            if (camera.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        if (gallery != null) {
            if (gallery.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }

        return false;
    }

    public void onPause()
    {
        DialogImpl.onPause();
        SensorImpl.onPause();
        ShakeImpl.onPause();
        PowerInfoImpl.onPause();
        // The listener is unregistered but the field is kept, so onResume can restore proximity
        // events. The step-counter listener is not touched here and stays registered.
        if (proximitySensor != null) {
            SensorManager sm = getSensorManager();
            sm.unregisterListener(sensorListener, proximitySensor);
        }
    }
    
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
    	return PermissionsImpl.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void onResume()
    {
        DialogImpl.onResume();
        SensorImpl.onResume();
        ShakeImpl.onResume();
        PowerInfoImpl.onResume();
        // Uses the same fastest delay as enableProximityEvent, so resumed events arrive as often
        // as before the pause.
        if (proximitySensor != null) {
            SensorManager sm = getSensorManager();
            sm.registerListener(sensorListener, proximitySensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public void run_in_main_thread(Runnable runnable)
    {
        // All native callbacks from this package are posted here instead of being run on the
        // calling thread.
        AppActivity.getInstance().runOnLuaThread(runnable);
    }
}

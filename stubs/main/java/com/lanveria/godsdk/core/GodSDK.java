package com.lanveria.godsdk.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the GodSDK host that loads the plug-in: its debugger writes to the Android log,
 * and runOnMainThread posts to the main looper.
 */
public class GodSDK {
    private static final GodSDK instance = new GodSDK();
    private final Debugger debugger = new Debugger();

    public static GodSDK getInstance() {
        return instance;
    }

    public Debugger getDebugger() {
        return debugger;
    }

    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public static class Debugger {
        private static final String TAG = "GodSDK";

        public void i(String msg) {
            Log.i(TAG, msg);
        }

        public void d(String msg) {
            Log.d(TAG, msg);
        }

        public void e(String msg) {
            Log.e(TAG, msg);
        }
    }
}

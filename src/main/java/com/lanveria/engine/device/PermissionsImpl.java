/*
 * Passes permission results on to the engine. Only results that carry the request code given to
 * init are passed; any other code makes the method return false.
 */
package com.lanveria.engine.device;

public class PermissionsImpl {
    /**
     * Stays 0 until init runs, so before then only code 0 matches.
     */
    private static int requestCode;

    static native void nativeEvent(String[] permissions, int[] grantResults);

    public static void init(int permissionRequestCode) {
        requestCode = permissionRequestCode;
    }

    /**
     * Only results of the permission request code go to the engine; any other code is left to
     * its owner.
     */
    public static boolean onRequestPermissionsResult(int code, final String[] permissions, final int[] grantResults) {
        // For example, after init(200), code 7 returns false and the engine hears nothing, while
        // code 200 is forwarded.
        if (code != requestCode) {
            return false;
        }

        // The native call is queued through run_in_main_thread rather than made on the thread that
        // delivers the result.
        Device.getInstance().run_in_main_thread(new Runnable() {
            public void run() {
                nativeEvent(permissions, grantResults);
            }
        });
        return true;
    }
}

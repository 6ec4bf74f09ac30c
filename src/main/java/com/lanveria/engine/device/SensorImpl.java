/*
 * Offers init, onPause and onResume hooks, all empty, so calling them has no effect.
 */
package com.lanveria.engine.device;

public class SensorImpl {
    public static void init() {

    }

    public static void onPause() {

    }

    public static void onResume() {

    }
}

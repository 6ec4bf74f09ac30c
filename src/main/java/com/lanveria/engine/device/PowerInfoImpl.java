/*
 * Offers init, onPause and onResume hooks, all empty, so calling them has no effect.
 */
package com.lanveria.engine.device;

public class PowerInfoImpl {
    public static void init() {

    }

    public static void onPause() {

    }

    public static void onResume() {

    }
}

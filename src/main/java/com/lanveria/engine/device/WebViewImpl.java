/*
 * Offers an empty Init hook, so calling it has no effect.
 */
package com.lanveria.engine.device;

public class WebViewImpl {
    public static void Init() {

    }
}

/*
 * Offers an empty Init hook, so calling it has no effect.
 */
package com.lanveria.engine.device;

public class RawAudioRecorder {
    public static void Init() {

    }
}

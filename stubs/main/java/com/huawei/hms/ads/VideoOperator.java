/*
 * hasVideo is always true; play fires start, play and end at once, without playback.
 */
package com.huawei.hms.ads;

/**
 * Stand-in for Huawei's video operator of a native ad: the ad plays its video, start, play and
 * end, once it is bound to a NativeView.
 */
public class VideoOperator {
    private VideoLifecycleListener listener;

    public boolean hasVideo() {
        return true;
    }

    public void setVideoLifecycleListener(VideoLifecycleListener listener) {
        this.listener = listener;
    }

    /** Called by the stand-in's NativeAd, on the main looper. */
    public void play() {
        if (listener != null) {
            listener.onVideoStart();
            listener.onVideoPlay();
            listener.onVideoEnd();
        }
    }

    public static abstract class VideoLifecycleListener {
        public void onVideoStart() {
        }

        public void onVideoPlay() {
        }

        public void onVideoEnd() {
        }
    }
}

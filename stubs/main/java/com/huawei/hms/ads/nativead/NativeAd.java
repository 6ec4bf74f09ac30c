package com.huawei.hms.ads.nativead;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.huawei.hms.ads.VideoOperator;

/**
 * Stand-in for Huawei's native ad: its texts are made from its ad id, it carries a video, and a
 * destroyed ad plays nothing more.
 */
public class NativeAd {
    private final String adId;
    private final VideoOperator videoOperator = new VideoOperator();
    private boolean destroyed;

    NativeAd(String adId) {
        this.adId = adId;
    }

    public String getTitle() {
        return "Title of " + adId;
    }

    public String getAdSource() {
        return "Source of " + adId;
    }

    public String getCallToAction() {
        return "Open " + adId;
    }

    public MediaContent getMediaContent() {
        return new MediaContent("Video of " + adId);
    }

    public VideoOperator getVideoOperator() {
        return videoOperator;
    }

    public void setDislikeAdListener(DislikeAdListener listener) {
        // the stand-in shows no dislike control, so no dislike is ever heard
    }

    /**
     * Only marks the ad destroyed and logs it, which stops a pending playVideo; Huawei's destroy
     * also releases the ad's resources.
     */
    public void destroy() {
        destroyed = true;
        Log.i("NativeAd", "destroyed " + adId);
    }

    void playVideo() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    videoOperator.play();
                }
            }
        });
    }

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

package com.lanveria.godsdk.protocol;

import android.app.Activity;

import com.lanveria.godsdk.callback.AdsListener;

/**
 * Stand-in for the GodSDK host's interface of an advertisement plug-in.
 */
public interface AdsPluginProtocol {
    enum AdsType {
        AD_TYPE_NATIVE,
        AD_TYPE_REWARD_VIDEO
    }

    /** The plug-in reads no mode; a host may pass null. */
    enum AdsMode {
    }

    String getAdsChannel();

    void preloadAds(Activity activity, AdsType adsType, String params, AdsMode adsMode, AdsListener adsListener);

    void showAds(Activity activity, AdsType adsType, String params, AdsMode adsMode, AdsListener adsListener);

    void hideAds(Activity activity, AdsType adsType, String params, AdsMode adsMode, AdsListener callback);

    float queryPoints();

    void spendPoints(int i);
}

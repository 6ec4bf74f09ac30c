/*
 * A plug-in behind SDKPluginProtocol that wraps one GodSDKHMSAds object for its whole lifetime.
 * The constructor creates that object. initSDK starts the HMS ads libraries, and getPluginByType
 * hands the object out for ADVERTISEMENT requests. The lifecycle listener's onDestroy tells it to
 * destroy its native ads. Every other lifecycle callback, quit and release do nothing.
 */
package com.lanveria.godsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanveria.godsdk.callback.ActivityLifeCycleListener;
import com.lanveria.godsdk.callback.SDKListener;
import com.lanveria.godsdk.protocol.SDKPluginProtocol;
import com.huawei.hms.ads.HwAds;
import com.huawei.openalliance.ad.inter.HiAd;

import java.util.Map;

public class HMSAdsSDK implements SDKPluginProtocol {
    /**
     * The same instance is returned by getPluginByType and cleaned up in onDestroy, so callers
     * share its native-ad state.
     */
    private GodSDKHMSAds mGodSDKHMSAds;

    public HMSAdsSDK() {
        mGodSDKHMSAds = new GodSDKHMSAds();
    }

    /**
     * The listener reads mGodSDKHMSAds when a callback runs, not when it is created, so it sees
     * the object assigned in the constructor even though this initializer runs first.
     */
    private ActivityLifeCycleListener mActivityLifeCycleListener = new ActivityLifeCycleListener() {
        @Override
        public void onCreate(Activity activity) {

        }

        @Override
        public void onStart(Activity activity) {

        }

        @Override
        public void onRestart(Activity activity) {

        }

        @Override
        public void onResume(Activity activity) {

        }

        @Override
        public void onNewIntent(Activity activity, Intent intent) {

        }

        @Override
        public void onPause(Activity activity) {

        }

        @Override
        public void onStop(Activity activity) {

        }

        @Override
        public void onDestroy(Activity activity) {
            // The field is assigned only in the constructor.
            if (mGodSDKHMSAds != null) {
                mGodSDKHMSAds.destoryNativeAds();
            }
        }

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode,
                                     Intent data) {

        }

        @Override
        public void onRequestPermissionsResult(Activity activity, int requestCode,
                                               String[] permissions, int[] grantResults) {

        }
    };

    @Override
    public boolean initSDK(Activity activity, Map<String, String> extInfo, SDKListener listener) {
        GodSDK.getInstance().getDebugger().i("HMSAdsSDK initSDK...");
        // HwAds.init runs before the HiAd calls. The extInfo map and listener are not used, and
        // nothing here reports failure.
        HwAds.init(activity);
        HiAd.getInstance(activity).initLog(true, 4);
        HiAd.getInstance(activity).enableUserInfo(true);
        // Returns true unconditionally, so the caller always treats initialization as done.
        return true;
    }

    @Override
    public void quit(Activity activity, SDKListener listener) {

    }

    @Override
    public boolean isQuitRequired() {
        return false;
    }

    @Override
    public void release(Activity activity) {

    }

    @Override
    public Object getPluginByType(PluginType type) throws Exception {
        // Any type other than ADVERTISEMENT yields null, and callers must handle that.
        switch (type) {
            case ADVERTISEMENT:
                return mGodSDKHMSAds;
            default:
                return null;
        }
    }

    @Override
    public ActivityLifeCycleListener getActivityLifeCycleListener() {
        return this.mActivityLifeCycleListener;
    }
}

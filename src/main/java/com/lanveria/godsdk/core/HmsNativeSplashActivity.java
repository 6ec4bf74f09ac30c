/*
 * Shows a full-screen HMS native ad before the game starts. onCreate sets the orientation,
 * inflates the splash layout that it looks up by name, wires the close button and starts loading
 * ad_id. A successful load binds the ad into the layout's views. A click on the close button or a
 * failed load both lead to jump, which starts jump_to_activity and finishes this page. The loaded
 * ad is kept so onDestroy can destroy it.
 */
package com.lanveria.godsdk.core;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;

/**
 * 开屏原生广告页: shows the native ad ad_id, then goes on to jump_to_activity when its close
 * button is pressed or the ad fails to load.
 */
public class HmsNativeSplashActivity extends Activity {

    private NativeView mNativeView;
    /**
     * Holds the loaded ad. It stays null until onNativeAdLoaded runs, so onDestroy must check for
     * null.
     */
    private NativeAd mNativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 1 is portrait, any other value landscape
        int orientation = getIntent().getIntExtra(GodSDKHMSAdsContants.ORIENTATION, 1);
        setRequestedOrientation(orientation == 1 ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The layout is looked up by its name through GodHSMADUtils rather than by an R constant.
        // Its root has to be a NativeView.
        mNativeView = (NativeView) getLayoutInflater().inflate(
                GodHSMADUtils.getLayoutId(this, GodSDKHMSAdsContants.SPLASH_NATIVE_VIDEO_ID), null);
        setContentView(mNativeView);
        // The close button is wired before the load starts, so the user can leave even while the
        // ad is still loading.
        findViewById(GodHSMADUtils.getViewId(this, GodSDKHMSAdsContants.SPLASH_AD_CLOSE)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jump();
            }
        });

        String adId = getIntent().getStringExtra(GodSDKHMSAdsContants.AD_ID);
        GodSDK.getInstance().getDebugger().i("HmsNativeSplashActivity load ad_id: " + adId);
        new NativeAdLoader.Builder(this, adId).setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                showNativeAd(nativeAd);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdFailed(int errorCode) {
                GodSDK.getInstance().getDebugger().e("HmsNativeSplashActivity onAdFailed, errorCode: " + errorCode);
                // A failed load moves on to the game at once, so the user never waits on an empty
                // page.
                jump();
            }
        }).build().loadAd(new AdParam.Builder().build());
    }

    private void showNativeAd(NativeAd nativeAd) {
        mNativeAd = nativeAd;
        // Each view is registered with the NativeView before it is filled in, because the getters
        // used below return the views registered here.
        mNativeView.setTitleView(findViewById(GodHSMADUtils.getViewId(this, GodSDKHMSAdsContants.SPLASH_AD_TITLE)));
        mNativeView.setMediaView(findViewById(GodHSMADUtils.getViewId(this, GodSDKHMSAdsContants.SPLASH_AD_MEDIA)));
        mNativeView.setAdSourceView(findViewById(GodHSMADUtils.getViewId(this, GodSDKHMSAdsContants.SPLASH_AD_SOURCE)));
        mNativeView.setCallToActionView(findViewById(GodHSMADUtils.getViewId(this, GodSDKHMSAdsContants.SPLASH_AD_ACTION)));

        ((TextView) mNativeView.getTitleView()).setText(nativeAd.getTitle());
        mNativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        ((TextView) mNativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        ((Button) mNativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // setNativeAd comes last, once all the views have been registered and filled in.
        mNativeView.setNativeAd(nativeAd);
    }

    private void jump() {
        GodHSMADUtils.startActivity(this, getIntent().getStringExtra(GodSDKHMSAdsContants.JUMP_TO_ACTIVITY));
        // finish removes this page from the back stack, so Back from the next activity does not
        // return to it.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mNativeAd != null) {
            mNativeAd.destroy();
        }
    }
}

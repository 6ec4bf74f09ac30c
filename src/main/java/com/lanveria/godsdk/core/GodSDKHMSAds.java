/*
 * Preloads and shows native and rewarded ads for the HMS channel, and reports each ad event to an
 * AdsListener as a CallbackStatus carrying a numeric code and an extras map. A native ad is first
 * loaded into nativeAdMaps under its ad id. A later showAds call looks it up, inflates a template
 * into a container found by resource name, and keeps it as the one displayed native ad. Rewarded
 * ads share the single rewardAd field, so a preload must come before the show, and a newer preload
 * replaces the older ad. startADSplashActivity copies a caller map into Intent extras and opens a
 * splash activity with optional transition animations. Every listener notification is posted to
 * the main thread through callbackResult.
 */
package com.lanveria.godsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanveria.godsdk.callback.AdsListener;
import com.lanveria.godsdk.callback.CallbackStatus;
import com.lanveria.godsdk.callback.SpecialMethodListener;
import com.lanveria.godsdk.protocol.AdsPluginProtocol;
import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.VideoOperator;
import com.huawei.hms.ads.nativead.DislikeAdListener;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdConfiguration;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.huawei.hms.ads.reward.RewardVerifyConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in instance fields shared across calls, so one instance tracks the current
 * rewarded ad, the displayed native ad and its close button.
 */
public class GodSDKHMSAds implements AdsPluginProtocol {

    /**
     * Returned by getAdsChannel and passed as the channel argument of every onCallBack.
     */
    private static final String CHANNEL = "HMS";

    /**
     * 原生广告布局
     */
    private int native_layoutId;

    /**
     * 广告展示的容器
     */
    private int native_container_layoutId;

    /**
     * Extras key under which the raw request JSON is echoed back in load callbacks.
     */
    public static final String REQUEST_PARAMS = "request_params";
    /**
     * Filled by onNativeAdLoaded and read by showAds, both keyed by ad id; a second load for the
     * same id overwrites the entry; destoryNativeAds empties it.
     */
    private final HashMap<String, NativeAd> nativeAdMaps = new HashMap<>();
    /**
     * Single slot: each reward preload assigns a new RewardAd here, and showRewardVideoAd always
     * uses whatever was assigned last.
     */
    private RewardAd rewardAd;
    /**
     * Close button of the most recently shown native view; the handler enables it after the delay.
     */
    private Button closeAdBtn;

    FrameLayout nativeContainerView;
    /**
     * The shared video listener has no ad id of its own, so video events are reported under this
     * id, which each show updates.
     */
    private String nativeVideoAdId = "";
    private NativeAd globalNativeAd;
    /**
     * Kept from the first call that supplies a non-null listener. Native close and video events go
     * only to it, while load and reward events use the listener of each call.
     */
    private AdsListener mAdsListener;

    @Override
    public String getAdsChannel() {
        return CHANNEL;
    }

    /**
     * optString yields an empty string for a missing key, so absent data or userId simply skip
     * reward verification; ad types other than native and reward video do nothing.
     */
    @Override
    public void preloadAds(Activity activity, AdsType adsType, String params, AdsMode adsMode, AdsListener adsListener) {

        GodSDK.getInstance().getDebugger().i("GodSDKHMSAds preloadAds ...");
        if (mAdsListener == null){
            this.mAdsListener = adsListener;
        }

        try {
            JSONObject jsonObject = new JSONObject(params);

            String adId = jsonObject.optString("ad_id");
            String data = jsonObject.optString("data");
            String userId = jsonObject.optString("userId");

            GodSDK.getInstance().getDebugger().i("mAdId = " + adId + " ;data: " + data + " ;userId: " + userId );

            switch (adsType) {
                case AD_TYPE_NATIVE:
                    // The raw params are passed along so the load callback can echo them under
                    // REQUEST_PARAMS.
                    preloadNativeAd(activity,adId,adsListener,params);
                    break;
                case AD_TYPE_REWARD_VIDEO:
                    GodSDK.getInstance().getDebugger().i( "GodSDKHMSAds preloadAds rewards , ad_id: " + adId);
                    preloadRewardVideoAd(activity, adId, data, userId, adsListener, params);
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
            GodSDK.getInstance().getDebugger().e( "GodSDKHMSAds preloadAds error , : " +e.getMessage());
            // Malformed JSON is reported as 50800 with null extras, since no ad id could be read.
            callbackResult(50800, "预加载广告时，传入参数错误， JSONException ："+ e.getMessage() , adsListener, null);
        }
    }

    /**
     * 预加载华为原生广告
     *
     * @param activity 上下文
     * @param adId 广告id
     */
    private void preloadNativeAd(Activity activity, String adId, AdsListener listener, String params) {
        GodSDK.getInstance().getDebugger().i( "GodSDKHMSAds preloadNativeAd...: " + adId);

        // Two listeners cooperate: the loaded listener stores the NativeAd object, and the
        // AdListener reports success or failure to the caller.
        NativeAdLoader.Builder builder = new NativeAdLoader.Builder(activity, adId);

        final Map<String,Object> extra = new HashMap<>();
        extra.put("ad_id",adId);
        // Native callbacks carry ad_type 4 and reward callbacks carry 8, so a listener can tell
        // the two paths apart.
        extra.put("ad_type", 4);
        extra.put(REQUEST_PARAMS,params);

        builder.setNativeAdLoadedListener(new NativeAd.NativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                // Stored before onAdLoaded is reported, so a show issued after the success
                // callback can find it.
                nativeAdMaps.put(adId,nativeAd);
            }
        }).setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                GodSDK.getInstance().getDebugger().i( "GodSDKHMSAds onNativeAdLoaded... 预加载原生广告成功");
                // Success is code 50000 with extras holding ad_id, ad_type and the original
                // request params.
                callbackResult(50000,"onNativeAdLoaded", listener,extra);
            }

            @Override
            public void onAdFailed(int errorCode) {
                // Called to notify that an ad failed to be loaded.
                GodSDK.getInstance().getDebugger().i( "GodSDKHMSAds onNativeAdLoaded...预加载原生广告失败");
                // Failure is code 50800 with the HMS error code appended to the message text.
                callbackResult(50800,"onRewardAdFailedToLoad,errorCode is : " + errorCode, listener,extra);
            }
        });
        //广告选项配置
        NativeAdConfiguration adConfiguration = new NativeAdConfiguration.Builder()
                .setChoicesPosition(2)
                .build();
        NativeAdLoader nativeAdLoader = builder.setNativeAdOptions(adConfiguration).build();

        // Call the loadAd() method to load an ad.
        nativeAdLoader.loadAd(new AdParam.Builder().build());
    }

    /**
     * 展示原生广告
     *
     * @param activity         上下文
     */
    private void showNativeAd(Activity activity, String adId, int closeTime, int nativeAdType, NativeAd nativeAd) {


        // Only one native ad is shown at a time. The previous one is destroyed before it is
        // replaced, unless the same ad is shown again.
        if (globalNativeAd != null && globalNativeAd != nativeAd){
            globalNativeAd.destroy();
        }
        //设置全局视频广告id
        nativeVideoAdId = adId;
        // Both fields are read later by the close button, dislike and video listeners, so they
        // must be set before the view is built.
        globalNativeAd = nativeAd;

        // NATIVE_SMALL selects the small template; NATIVE_VIDEO and NATIVE_THREE share the video
        // template.
        if (nativeAdType == GodSDKHMSAdsContants.NATIVE_SMALL){
            native_layoutId = GodHSMADUtils.getLayoutId(activity, "godsdk_hms_native_small_template");
        }else if (nativeAdType == GodSDKHMSAdsContants.NATIVE_VIDEO || nativeAdType == GodSDKHMSAdsContants.NATIVE_THREE ){
            native_layoutId = GodHSMADUtils.getLayoutId(activity, "godsdk_hms_native_video_template");
        }

        GodSDK.getInstance().getDebugger().i( "showNativeAd adId: "+adId+" ;nativeAdType " + nativeAdType +
                "; "+ " ; native_layoutId: " + native_layoutId + ";native_container_layoutId: "+native_container_layoutId);

        // Looks the container up in the current activity's view hierarchy, using the id resolved
        // by showAds.
        nativeContainerView = activity.findViewById(native_container_layoutId);

        // Inflated without a parent because it is attached to the container further below.
        final NativeView nativeView = (NativeView) LayoutInflater.from(activity).inflate(native_layoutId, null);

        closeAdBtn = nativeView.findViewById(GodHSMADUtils.getViewId(activity,"god_hms_native_ad_close"));
        // Starts disabled and is enabled by the handler after closeTime ms; for example,
        // close_time 3000 leaves it inactive for 3 s, and 0 enables it once the message is
        // processed.
        closeAdBtn.setEnabled(false);
        closeAdBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GodSDK.getInstance().getDebugger().i("button: close_natvie_ad clicked");
                if (nativeContainerView != null){
                    // Clears the container and reports 50506 through mAdsListener, not through the
                    // listener of the show call.
                    nativeContainerView.removeAllViews();
                }
                onNativeAdCallback(adId,50506,"onAdClosed");
            }
        });

        // Views are bound before the dislike listener is set and before the view is attached.
        initNativeAdView(activity, globalNativeAd, nativeView);

        // A dislike removes only this view and sends no callback.
        globalNativeAd.setDislikeAdListener(new DislikeAdListener() {
            @Override
            public void onAdDisliked() {
                if (nativeContainerView != null){
                    nativeContainerView.removeView(nativeView);
                }
            }
        });

        // Clearing first leaves exactly one native view in the container.
        nativeContainerView.removeAllViews();
        nativeContainerView.addView(nativeView);

        // The delay is in milliseconds; pending messages are dropped by destoryNativeAds.
        hmsAdHandler.sendEmptyMessageDelayed(MSG_ENABLE_NATIVE_CLOSE_BUTTON, closeTime);
    }

    /**
     * Sends nothing when no listener was ever stored. The extras carry ad_id and ad_type but no
     * request params; for example, id a1 with code 50506 produces the message "native_ad: a1
     * onAdClosed".
     */
    private void onNativeAdCallback(String adId, int result_code, String onAdCallbackMessage) {

        if (mAdsListener != null) {
            final Map<String,Object> extra = new HashMap<>();
            extra.put("ad_id",adId);
            extra.put("ad_type", 4);
            callbackResult(result_code,"native_ad: "+adId + " " +onAdCallbackMessage, mAdsListener,extra);
        }
    }

    /**
     * Removed along with every other pending message by removeCallbacksAndMessages(null) in
     * destoryNativeAds.
     */
    private static final int MSG_ENABLE_NATIVE_CLOSE_BUTTON = 100001;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates this
     * instance.
     */
    private Handler hmsAdHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_ENABLE_NATIVE_CLOSE_BUTTON){
                // The button is enabled on the main thread because views may only be touched
                // there.
                GodSDK.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // Guards the case where the message fires before any native ad has been
                        // shown.
                        if (closeAdBtn != null){
                            closeAdBtn.setEnabled(true);
                        }
                    }
                });

            }
        }
    };

    /**
     * Registers the title, media, source and call-to-action views by resource name and then fills
     * them, so every template must contain these ids.
     */
    private void initNativeAdView(Activity activity, NativeAd nativeAd, NativeView nativeView) {

        nativeView.setTitleView(nativeView.findViewById(GodHSMADUtils.getViewId(activity,"god_hms_ad_title")));
        nativeView.setMediaView(nativeView.findViewById(GodHSMADUtils.getViewId(activity,"god_hms_ad_media")));
        nativeView.setAdSourceView(nativeView.findViewById(GodHSMADUtils.getViewId(activity,"god_hms_ad_source")));
        nativeView.setCallToActionView(nativeView.findViewById(GodHSMADUtils.getViewId(activity,"god_hms_ad_call_to_action")));

        ((TextView) nativeView.getTitleView()).setText(nativeAd.getTitle());
        nativeView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        if (null != nativeAd.getAdSource()) {
            ((TextView) nativeView.getAdSourceView()).setText(nativeAd.getAdSource());
        }
        // INVISIBLE rather than GONE keeps the template layout stable when the ad has no source
        // text.
        nativeView.getAdSourceView().setVisibility(null != nativeAd.getAdSource() ? View.VISIBLE : View.INVISIBLE);
        if (null != nativeAd.getCallToAction()) {
            ((Button) nativeView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        nativeView.getCallToActionView().setVisibility(null != nativeAd.getCallToAction() ? View.VISIBLE : View.INVISIBLE);

        VideoOperator videoOperator = nativeAd.getVideoOperator();
        // The lifecycle listener is attached only to ads that carry video, so image ads never
        // produce video callbacks.
        if (videoOperator.hasVideo()) {
            videoOperator.setVideoLifecycleListener(videoLifecycleListener);
        }
        // Called last, once every subview has been registered and filled.
        nativeView.setNativeAd(nativeAd);
    }

    /**
     * One listener instance is shared by all native ads, and it reports start, play and end as
     * 50502, 50503 and 50504 under nativeVideoAdId.
     */
    private VideoOperator.VideoLifecycleListener videoLifecycleListener = new VideoOperator.VideoLifecycleListener() {
        @Override
        public void onVideoStart() {
            GodSDK.getInstance().getDebugger().i("nativeAds: onVideoStart ");
            onNativeAdCallback(nativeVideoAdId, 50502,"onVideoStart");
        }

        @Override
        public void onVideoPlay() {
            GodSDK.getInstance().getDebugger().i("nativeAds: onVideoPlay ");
            onNativeAdCallback(nativeVideoAdId, 50503,"onVideoPlay");
        }

        @Override
        public void onVideoEnd() {
            GodSDK.getInstance().getDebugger().i("nativeAds: onVideoEnd ");
            onNativeAdCallback(nativeVideoAdId, 50504,"onVideoEnd");
        }
    };

    /**
     * Both branches create a new RewardAd; a verify config is attached only when data or userId is
     * non-empty, and the new ad replaces any earlier one.
     */
    private void preloadRewardVideoAd(Activity activity, String adId, String data, String userId, AdsListener listener, String requestParams) {
        GodSDK.getInstance().getDebugger().i( "GodSDKHMSAds preloadRewardVideoAd...");
        if (TextUtils.isEmpty(data) && TextUtils.isEmpty(userId)) {
            rewardAd = new RewardAd(activity, adId);
        } else {
            rewardAd = new RewardAd(activity, adId);
            RewardVerifyConfig config = new RewardVerifyConfig.Builder()
                    .setData(data)
                    .setUserId(userId)
                    .build();
            rewardAd.setRewardVerifyConfig(config);
        }

        final Map<String,Object> extra = new HashMap<>();
        extra.put("ad_id",adId);
        extra.put("ad_type", 8);
        extra.put(REQUEST_PARAMS,requestParams);


        RewardAdLoadListener rewardAdLoadListener = new RewardAdLoadListener() {
            @Override
            public void onRewardedLoaded() {
                // Called when an ad is loaded.
                GodSDK.getInstance().getDebugger().i( "GodSDKHMSAds onRewardedLoaded... 预加载激励广告成功" );
                callbackResult(50000,"onRewardedLoaded", listener,extra);
            }

            @Override
            public void onRewardAdFailedToLoad(int errorCode) {
                // Called when an ad fails to be loaded.
                GodSDK.getInstance().getDebugger().i( "GodSDKHMSAds onRewardAdFailedToLoad...预加载激励广告失败: " + errorCode);
                callbackResult(50800,"onRewardAdFailedToLoad,errorCode is : " + errorCode, listener , extra);

            }
        };
        // Loading is asynchronous; the listener above reports 50000 or 50800 once it finishes.
        rewardAd.loadAd(new AdParam.Builder().build(), rewardAdLoadListener);
    }

    /**
     * The catch clause handles any Exception, so a missing required field or any runtime failure
     * while showing is reported as 50800 with null extras.
     */
    @Override
    public void showAds(Activity activity, AdsType adsType, String params, AdsMode adsMode, AdsListener adsListener) {
        GodSDK.getInstance().getDebugger().i("showAds : adsType =  " +adsType );

        if (mAdsListener == null){
            mAdsListener = adsListener;
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            String adId = jsonObject.optString("ad_id");
            switch (adsType) {
                case AD_TYPE_NATIVE:
                    // getString and getInt throw when a field is absent, sending control to the
                    // catch block; close_time alone is optional and defaults to 0.
                    String containerName = jsonObject.getString("native_container_name");
                    int nativeAdType = jsonObject.getInt("native_ad_type");
                    String ad_id = jsonObject.getString("ad_id");
                    int closeTime = jsonObject.optInt("close_time", 0);
                    // The container id is resolved by name on every call, so each show may target
                    // a different container.
                    native_container_layoutId = GodHSMADUtils.getViewId(activity,containerName);
                    // The map entry is kept after showing, so showing the same id again reuses the
                    // same NativeAd, which the reuse check does not destroy.
                    NativeAd nativeAd = nativeAdMaps.get(ad_id);
                    showNativeAd(activity, ad_id, closeTime, nativeAdType, nativeAd);
                    break;
                case AD_TYPE_REWARD_VIDEO:
                    // Uses this call's listener rather than the stored mAdsListener.
                    showRewardVideoAd(activity, adId, adsListener);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            GodSDK.getInstance().getDebugger().e( "GodSDKHMSAds showAds error , : " +e.getMessage());
            callbackResult(50800, "展示广告时，传入参数错误， JSONException ："+ e.getMessage() , adsListener, null);
        }


    }

    /**
     * 显示华为激励视频广告
     *  @param activity 上下文
     * @param adId 广告id
     * @param listener 广告回调
     */
    private void showRewardVideoAd(Activity activity, String adId, AdsListener listener) {
        GodSDK.getInstance().getDebugger().i("showRewardVideoAd");
        // If the ad has not finished loading, nothing is shown and no callback is sent.
        if (rewardAd.isLoaded()) {

            // The same map instance is passed to every callback of this show, and onRewarded adds
            // reward fields to it, so the map given to later callbacks includes them.
            final Map<String,Object> extra = new HashMap<>();
            extra.put("ad_id",adId);
            extra.put("ad_type", 8);

            rewardAd.show(activity, new RewardAdStatusListener() {
                @Override
                public void onRewardAdOpened() {
                    // 激励广告被打开
                    GodSDK.getInstance().getDebugger().i( "GodSDKHMSAds onRewardAdOpened... 激励广告展示成功" );
                    // Opened is 50502, failure to show is 50501, closed is 50506, and rewarded is
                    // 50507.
                    callbackResult(50502,"reward onRewardAdOpened",listener,extra);
                }

                @Override
                public void onRewardAdFailedToShow(int errorCode) {
                    // 激励广告展示失败
                    GodSDK.getInstance().getDebugger().i( "GodSDKHMSAds onRewardAdFailedToShow... 激励广告展示失败,errorCode: " + errorCode );
                    callbackResult(50501,"reward onRewardAdFailedToShow",listener,extra);
                }

                @Override
                public void onRewardAdClosed() {
                    // 激励广告被关闭
                    GodSDK.getInstance().getDebugger().i( "GodSDKHMSAds onRewardAdClosed... 激励广告被关闭" );
                    callbackResult(50506,"reward onRewardAdClosed",listener,extra);
                }

                @Override
                public void onRewarded(Reward reward) {
                    // 可以发放奖励。
                    GodSDK.getInstance().getDebugger().i( "GodSDKHMSAds onRewarded... 激励广告看完，可以发放奖励" );
                    String rewardName = reward.getName();
                    int rewardAmount = reward.getAmount();
                    // The reward name and amount are added to the shared extras before the 50507
                    // callback is posted.
                    extra.put("rewardName",rewardName);
                    extra.put("rewardAmount", rewardAmount);
                    callbackResult(50507,"reward ad onRewarded", listener,extra);
                }
            });
        }
    }

    @Override
    public void hideAds(Activity activity, AdsType adsType, String params, AdsMode adsMode, AdsListener callback) {

    }

    /**
     * 销毁原生广告
     */
    public void destoryNativeAds() {

        // Pending messages are removed first so a delayed enable cannot touch a button from a
        // destroyed ad. The displayed ad and all preloaded ads are then destroyed, and the
        // references are cleared so the next show has nothing to destroy.
        GodSDK.getInstance().getDebugger().i("destoryNativeAds...");
        if (hmsAdHandler != null){
            hmsAdHandler.removeCallbacksAndMessages(null);
        }

        if (globalNativeAd != null){
            globalNativeAd.destroy();
        }

        for (NativeAd nativeAd: nativeAdMaps.values()) {
            if (nativeAd != null){
                nativeAd.destroy();
            }
        }
        nativeAdMaps.clear();
        globalNativeAd = null;
    }

    @Override
    public float queryPoints() {
        // Points are not supported by this channel; the query always returns 0 and spendPoints
        // does nothing.
        return 0;
    }

    @Override
    public void spendPoints(int i) {

    }

    /**
     * Posts to the main thread. Main and sub status both receive the same code, an empty message
     * is not set, null extras are not set, and a null listener drops the event with no error.
     */
    private void callbackResult(int mainCode, String msg, AdsListener listener, final Map<String, Object> extra) {
        GodSDK.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                if (listener != null) {
                    CallbackStatus callbackStatus = CallbackStatus.obtain(); //去拿一个对象
                    callbackStatus.setMainStatus(mainCode);
                    callbackStatus.setSubStatus(mainCode);
                    if (!TextUtils.isEmpty(msg)) {
                        callbackStatus.setMsg(msg);
                    }
                    if (extra != null) {
                        callbackStatus.setExtras(extra);
                    }
                    listener.onCallBack(callbackStatus, CHANNEL);
                }
            }
        });
    }

    /**
     * Reads ORIENTATION as an Integer. A value of 1 takes the portrait path and any other value,
     * for example 2, takes the landscape path. The method returns the same map, or null when the
     * map is null or empty.
     */
    public Map<String, Object> startADSplashActivity(Map<String, Object> map, SpecialMethodListener specialMethodListener) {

        if (map != null && !map.isEmpty()){
            GodSDK.getInstance().getDebugger().d("GodSDKHMSAds SpecialMethod startADSplashActivity ...");
            int orientation =(Integer) map.get(GodSDKHMSAdsContants.ORIENTATION);
            if (orientation == 1){
                //竖屏
                jump2ADSplashActivity(map);
            }else {
                //横屏
                jump2NativeSplashActivity(map);
            }
            return map;
        }
        GodSDK.getInstance().getDebugger().d("GodSDKHMSAds SpecialMethod startADSplashActivity: map is null or map contains no key-value mappings !");
        return null;
    }

    /**
     * 跳转到横屏开屏广告页
     */
    private void jump2NativeSplashActivity(Map<String, Object> map) {

        // Without an activity under the key "activity" the method only logs and returns.
        Activity activity = (Activity) map.get("activity");
        if (activity == null){
            GodSDK.getInstance().getDebugger().e("GodSDKHMSAds SpecialMethod jump2NativeSplashActivity ,activity should not be null !!!");
            return;
        }
        Intent intent = new Intent(activity, HmsNativeSplashActivity.class);

        Set<Map.Entry<String, Object>> entries = map.entrySet();
        // Each value is cast by its key, so it must already have that type. need_callback_data
        // must be Boolean, the three timing keys Long, the cutout and orientation keys Integer,
        // and any other key String, except the skipped activity and animation entries.
        for (Map.Entry<String, Object> entry :entries) {

            String key = entry.getKey();
            if (key.equals("need_callback_data")){
                intent.putExtra(key,(boolean)entry.getValue());
            }else if (key.equals("fetch_delay") ||
                    key.equals("request_out_time") ||
                    key.equals("attach_to_ad_gap")){
                // A cast from Object to long needs a Long value; an Integer is not widened and
                // throws ClassCastException.
                intent.putExtra(key,(long)entry.getValue());
            }else if (key.equals("display_cutout_mode") ||
                    key.equals(GodSDKHMSAdsContants.ORIENTATION)){
                intent.putExtra(key,(int)entry.getValue());
            }else if (key.equals("activity") ||
                    key.equals("ad_splash_activity_enter_anim") ||
                    key.equals("ad_splash_activity_exit_anim")){
                //activity 用于转场动画
                continue;
            }else {
                intent.putExtra(key,(String)entry.getValue());
            }
        }

        // Animation names are read separately and resolved to resource ids only when the activity
        // starts.
        String enterAnimName = (String) map.get("ad_splash_activity_enter_anim");
        String exitAnimName = (String) map.get("ad_splash_activity_exit_anim");
        startActivityWithAnim(activity, intent,enterAnimName,exitAnimName);
    }

    /**
     * 跳转到竖屏开屏广告页
     */
    private void jump2ADSplashActivity(Map<String, Object> map) {

        Activity activity = (Activity) map.get("activity");
        if (activity == null){
            GodSDK.getInstance().getDebugger().e("GodSDKHMSAds SpecialMethod jump2ADSplashActivity ,activity should not be null !!!");
            return;
        }
        // Opens the same activity class as the landscape path. Here the three timing keys are not
        // treated as long, so they reach the String branch.
        Intent intent = new Intent(activity, HmsNativeSplashActivity.class);

        Set<Map.Entry<String, Object>> entries = map.entrySet();
        for (Map.Entry<String, Object> entry :entries) {

            String key = entry.getKey();
            if (key.equals("need_callback_data")){
                intent.putExtra(key,(boolean)entry.getValue());
            }else if ( key.equals("display_cutout_mode") ||
                    key.equals(GodSDKHMSAdsContants.ORIENTATION)){

                intent.putExtra(key,(int)entry.getValue());
            }else if (key.equals("activity") ||
                    key.equals("ad_splash_activity_enter_anim") ||
                    key.equals("ad_splash_activity_exit_anim")){
                continue;//activity 用于转场动画
            }else {
                intent.putExtra(key,(String)entry.getValue());
            }
        }

        String enterAnimName = (String) map.get("ad_splash_activity_enter_anim");
        String exitAnimName = (String) map.get("ad_splash_activity_exit_anim");
        startActivityWithAnim(activity, intent,enterAnimName,exitAnimName);
    }

    /**
     * 通过动画资源名称找到动画，用于启动新页面
     */
    private void startActivityWithAnim(Activity activity, Intent intent, String enterAnimName, String exitAnimName) {

        // An id stays 0 when its name is null, and 0 passed to overridePendingTransition means no
        // animation for that side.
        int enterAnimId = 0, exitAnimId = 0;
        if (enterAnimName != null){
            enterAnimId = GodHSMADUtils.getAnimId(activity,enterAnimName);
        }

        if (exitAnimName != null){
            exitAnimId = GodHSMADUtils.getAnimId(activity,exitAnimName);
        }
        activity.startActivity(intent);
        // Must follow startActivity directly so that the transition applies to this launch.
        activity.overridePendingTransition(enterAnimId,exitAnimId);
    }
}

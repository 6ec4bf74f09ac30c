/*
 * Exercises HMSAdsSDK and the advertisement plugin it returns, GodSDKHMSAds, with native and
 * reward-video ads. Every callback goes to one listener, which records each CallbackStatus and
 * fails on any channel other than "HMS". heard() idles the main looper, then hands back and clears
 * the main status codes, so each assertion sees only the codes since the previous one. Native ads
 * are shown in the activity's R.id.ad_container, and their views are found through
 * GodHSMADUtils.getViewId.
 */
package com.lanveria.godsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hms.ads.nativead.NativeView;
import com.lanveria.customer.service.R;
import com.lanveria.engine.Launch;
import com.lanveria.engine.made.AppActivity;
import com.lanveria.godsdk.callback.AdsListener;
import com.lanveria.godsdk.callback.CallbackStatus;
import com.lanveria.godsdk.protocol.AdsPluginProtocol.AdsType;
import com.lanveria.godsdk.protocol.SDKPluginProtocol.PluginType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HMSAdsTest {
    private AppActivity activity;
    private HMSAdsSDK sdk;
    private GodSDKHMSAds ads;
    private final List<CallbackStatus> heard = new ArrayList<>();
    private final AdsListener listener = new AdsListener() {
        @Override
        public void onCallBack(CallbackStatus status, String channel) {
            assertEquals("HMS", channel);
            heard.add(status);
        }
    };

    @Before
    public void start() throws Exception {
        activity = Launch.app().get();
        sdk = new HMSAdsSDK();
        // initSDK must succeed with null for both extra arguments before the ads plugin can be
        // looked up by type.
        assertTrue(sdk.initSDK(activity, null, null));
        ads = (GodSDKHMSAds) sdk.getPluginByType(PluginType.ADVERTISEMENT);
    }

    /** The main statuses heard since the last call. */
    private List<Integer> heard() {
        // Callbacks are counted only after the main looper runs anything posted to it.
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> codes = new ArrayList<>();
        for (CallbackStatus status : heard) {
            codes.add(status.getMainStatus());
        }
        heard.clear();
        return codes;
    }

    private void preload(AdsType type, String params) {
        ads.preloadAds(activity, type, params, null, listener);
    }

    /**
     * native_container_name "ad_container" names R.id.ad_container, which is returned here, and
     * the shown NativeView is its first child. native_ad_type picks the layout, and close_time is
     * in milliseconds.
     */
    private FrameLayout showNative(String adId, int type, int closeTime) {
        ads.showAds(activity, AdsType.AD_TYPE_NATIVE, "{\"ad_id\":\"" + adId + "\",\"native_container_name\":\"ad_container\","
                + "\"native_ad_type\":" + type + ",\"close_time\":" + closeTime + "}", null, listener);
        return activity.findViewById(R.id.ad_container);
    }

    private static NativeView adIn(FrameLayout container) {
        return (NativeView) container.getChildAt(0);
    }

    @Test
    public void pluginStartGivesTheAdsPluginAndItsDestroyReleasesNativeAds() throws Exception {
        assertSame(ads, sdk.getPluginByType(PluginType.ADVERTISEMENT));
        assertEquals("HMS", ads.getAdsChannel());

        preload(AdsType.AD_TYPE_NATIVE, "{\"ad_id\":\"n1\"}");
        preload(AdsType.AD_TYPE_NATIVE, "{\"ad_id\":\"n2\"}");
        // Each preload reports 50000 once.
        assertEquals(Arrays.asList(50000, 50000), heard());
        FrameLayout container = showNative("n1", 3, 1000);

        // onDestroy is called with n1 on screen and a 1000 ms close timer pending. Running the
        // looper past 1000 ms afterwards brings no status and leaves the close button disabled.
        sdk.getActivityLifeCycleListener().onDestroy(activity);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // the shown ad plays no video, and its close button is not enabled
        assertTrue(heard().isEmpty());
        assertFalse(adIn(container).findViewById(GodHSMADUtils.getViewId(activity, "god_hms_native_ad_close")).isEnabled());
        // the preloaded one is destroyed too
        assertTrue(ShadowLog.getLogsForTag("NativeAd").stream().anyMatch(log -> log.msg.equals("destroyed n2")));
    }

    @Test
    public void nativeAdShowsInTheContainerPlaysItsVideoAndCloses() {
        preload(AdsType.AD_TYPE_NATIVE, "{\"ad_id\":\"n1\"}");
        preload(AdsType.AD_TYPE_NATIVE, "{\"ad_id\":\"n2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Statuses come in preload order: the first carries n1's ad_id in its extras.
        assertEquals("n1", heard.get(0).getExtras().get("ad_id"));
        assertEquals(Arrays.asList(50000, 50000), heard());

        FrameLayout container = showNative("n1", 1, 0);
        // Native type 1 lays the ad out in a horizontal LinearLayout, and type 3 in a vertical
        // one.
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) adIn(container).getChildAt(0)).getOrientation());
        assertEquals("Title of n1", ((TextView) adIn(container).getTitleView()).getText().toString());
        // Showing n1 gives 50502, 50503 and 50504, which the test heard while the ad's video
        // plays.
        assertEquals(Arrays.asList(50502, 50503, 50504), heard());
        // Showing n1 a second time gives the same three codes, so a shown ad stays usable.
        showNative("n1", 1, 0);
        assertEquals(Arrays.asList(50502, 50503, 50504), heard());

        showNative("n2", 3, 1000);
        // n2 replaces n1 instead of being added, so the container still holds one child.
        assertEquals(1, container.getChildCount());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) adIn(container).getChildAt(0)).getOrientation());
        assertEquals("Title of n2", ((TextView) adIn(container).getTitleView()).getText().toString());
        assertEquals(Arrays.asList(50502, 50503, 50504), heard());

        TextView close = adIn(container).findViewById(GodHSMADUtils.getViewId(activity, "god_hms_native_ad_close"));
        // With close_time 1000 the close button stays disabled until 1000 ms of looper time have
        // passed.
        assertFalse(close.isEnabled());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(close.isEnabled());
        close.performClick();
        // Clicking close empties the container and reports 50506.
        assertEquals(0, container.getChildCount());
        assertEquals(Arrays.asList(50506), heard());
    }

    @Test
    public void rewardAdOpensRewardsAndCloses() {
        preload(AdsType.AD_TYPE_REWARD_VIDEO, "{\"ad_id\":\"r1\"}");
        // Each reward preload reports 50000. The second preload also passes data and userId.
        assertEquals(Arrays.asList(50000), heard());
        preload(AdsType.AD_TYPE_REWARD_VIDEO, "{\"ad_id\":\"r2\",\"data\":\"level 3\",\"userId\":\"u7\"}");
        assertEquals(Arrays.asList(50000), heard());

        ads.showAds(activity, AdsType.AD_TYPE_REWARD_VIDEO, "{\"ad_id\":\"r2\"}", null, listener);
        shadowOf(Looper.getMainLooper()).idle();
        // Read before heard() clears the list: the second status is the reward, with rewardName
        // "Reward of r2" and rewardAmount 1. The full show order is 50502, then reward 50507, then
        // 50506 on close.
        CallbackStatus rewarded = heard.get(1);
        assertEquals("Reward of r2", rewarded.getExtras().get("rewardName"));
        assertEquals(1, rewarded.getExtras().get("rewardAmount"));
        assertEquals(Arrays.asList(50502, 50507, 50506), heard());
    }

    @Test
    public void badParamsAndEmptyAdIdsAnswer50800() {
        // Text that is not JSON, an empty native ad_id and an empty reward ad_id each give 50800.
        preload(AdsType.AD_TYPE_NATIVE, "not json");
        preload(AdsType.AD_TYPE_NATIVE, "{\"ad_id\":\"\"}");
        preload(AdsType.AD_TYPE_REWARD_VIDEO, "{\"ad_id\":\"\"}");
        assertEquals(Arrays.asList(50800, 50800, 50800), heard());

        // A native show with no native_container_name also gives 50800.
        ads.showAds(activity, AdsType.AD_TYPE_NATIVE, "{\"ad_id\":\"n1\",\"native_ad_type\":1}", null, listener);
        assertEquals(Arrays.asList(50800), heard());
    }
}

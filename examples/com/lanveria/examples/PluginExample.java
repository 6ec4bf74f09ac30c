/*
 * Plays the host side of the HMS ads plug-in. It initialises HMSAdsSDK and gets the advertisement
 * plug-in from it. It then preloads and shows a native ad inside AppActivity's ad_container,
 * preloads and shows a reward ad, and starts the splash page. The intent that the splash call
 * fires is captured and used to build HmsNativeSplashActivity. Plug-in callbacks and view work are
 * queued on the main looper, so after each step the looper is idled before the screen is read or a
 * button is clicked.
 */
package com.lanveria.examples;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanveria.customer.service.R;
import com.lanveria.engine.made.AppActivity;
import com.lanveria.godsdk.callback.AdsListener;
import com.lanveria.godsdk.callback.CallbackStatus;
import com.lanveria.godsdk.core.GodSDKHMSAds;
import com.lanveria.godsdk.core.HMSAdsSDK;
import com.lanveria.godsdk.core.HmsNativeSplashActivity;
import com.lanveria.godsdk.protocol.AdsPluginProtocol;
import com.lanveria.godsdk.protocol.AdsPluginProtocol.AdsType;
import com.lanveria.godsdk.protocol.SDKPluginProtocol.PluginType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Does the GodSDK host's part: loads the HMS ads plug-in, shows a native ad in AppActivity's
 * ad_container, a reward ad and the splash page, and prints each callback.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginExample {
    /**
     * Runs everything queued on the main looper, which includes the plug-in's callbacks and view
     * updates.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // A single listener serves every ad call and prints the channel, status, message and
        // extras of each callback.
        AdsListener listener = new AdsListener() {
            @Override
            public void onCallBack(CallbackStatus status, String channel) {
                System.out.println(channel + " callback " + status.getMainStatus() + " \"" + status.getMsg() + "\" " + status.getExtras());
            }
        };

        HMSAdsSDK sdk = new HMSAdsSDK();
        // The SDK is initialised with an empty parameter map and a null third argument, and the
        // result is printed.
        System.out.println("initSDK: " + sdk.initSDK(activity, new HashMap<String, String>(), null));
        // The cast relies on the ADVERTISEMENT plug-in implementing AdsPluginProtocol.
        AdsPluginProtocol ads = (AdsPluginProtocol) sdk.getPluginByType(PluginType.ADVERTISEMENT);

        // The native ad is preloaded under the same ad_id that showAds asks for below.
        ads.preloadAds(activity, AdsType.AD_TYPE_NATIVE, "{\"ad_id\":\"native-1\"}", null, listener);
        idle();
        // native_container_name names the view the ad is placed in; "ad_container" matches the id
        // AppActivity gives its root FrameLayout.
        ads.showAds(activity, AdsType.AD_TYPE_NATIVE, "{\"ad_id\":\"native-1\",\"native_container_name\":\"ad_container\","
                + "\"native_ad_type\":3}", null, listener);
        idle();
        View container = activity.findViewById(R.id.ad_container);
        System.out.println("on screen in ad_container: \"" + ((TextView) container.findViewById(R.id.god_hms_ad_title)).getText() + "\"");
        // After the title has been read, the ad is closed through its own close button.
        container.findViewById(R.id.god_hms_native_ad_close).performClick();
        idle();

        ads.preloadAds(activity, AdsType.AD_TYPE_REWARD_VIDEO, "{\"ad_id\":\"reward-1\"}", null, listener);
        idle();
        ads.showAds(activity, AdsType.AD_TYPE_REWARD_VIDEO, "{\"ad_id\":\"reward-1\"}", null, listener);
        idle();

        // The splash call takes its settings as a map. An orientation of 1 selects portrait in
        // HmsNativeSplashActivity, and jump_to_activity holds the class name to open once the
        // splash ends.
        Map<String, Object> splash = new HashMap<>();
        splash.put("activity", activity);
        splash.put("orientation", 1);
        splash.put("ad_id", "splash-1");
        splash.put("jump_to_activity", AppActivity.class.getName());
        ((GodSDKHMSAds) ads).startADSplashActivity(splash, null);
        // startADSplashActivity only fires an intent. The intent is read back here and used to
        // build the page, so the page gets its extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        HmsNativeSplashActivity page = Robolectric.buildActivity(HmsNativeSplashActivity.class, started).setup().get();
        idle();
        System.out.println("splash page shows: \"" + ((TextView) page.findViewById(R.id.god_hms_splash_ad_title)).getText() + "\"");
        page.findViewById(R.id.god_hms_splash_native_ad_close).performClick();
        // Closing the splash page opens jump_to_activity, AppActivity in this run.
        System.out.println("closed, goes on to " + shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}

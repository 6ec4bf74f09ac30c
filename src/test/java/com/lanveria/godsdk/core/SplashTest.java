/*
 * Checks two things: startADSplashActivity, which turns a parameter map into a launch of
 * HmsNativeSplashActivity, and the splash page itself. The map's "activity" entry is the context
 * the page is started from; every other entry becomes an extra of its own type. The page, built
 * directly from an intent, sets the requested orientation and loads the ad. Once the ad is closed
 * or fails to load, the page starts the jump_to_activity class and finishes.
 */
package com.lanveria.godsdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;

import com.lanveria.engine.Launch;
import com.lanveria.engine.made.AppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    private AppActivity activity;
    private GodSDKHMSAds ads;

    @Before
    public void start() {
        activity = Launch.app().get();
        ads = new GodSDKHMSAds();
    }

    /**
     * fetch_delay is an Object, so the tests can pass a String or a Long and check that the extra
     * keeps that type.
     */
    private Map<String, Object> splash(int orientation, Object fetchDelay) {
        Map<String, Object> map = new HashMap<>();
        map.put("activity", activity);
        map.put("orientation", orientation);
        map.put("ad_id", "s1");
        map.put("jump_to_activity", AppActivity.class.getName());
        map.put("need_callback_data", true);
        map.put("fetch_delay", fetchDelay);
        return map;
    }

    @Test
    public void startADSplashActivityOpensTheSplashPageWithTypedExtras() {
        Map<String, Object> portrait = splash(1, "500");
        // On success the same map is returned. A null or empty map gives null.
        assertSame(portrait, ads.startADSplashActivity(portrait, null));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(HmsNativeSplashActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(1, page.getIntExtra("orientation", 0));
        assertEquals("500", page.getStringExtra("fetch_delay"));
        assertTrue(page.getBooleanExtra("need_callback_data", false));
        // The activity entry is only used to start the page and is never copied into the intent.
        assertFalse(page.hasExtra("activity"));

        ads.startADSplashActivity(splash(2, 500L), null);
        // A Long fetch_delay arrives as a long extra, where the String "500" arrived as a string
        // extra.
        assertEquals(500L, shadowOf(activity).getNextStartedActivity().getLongExtra("fetch_delay", 0));

        assertNull(ads.startADSplashActivity(null, null));
        assertNull(ads.startADSplashActivity(new HashMap<>(), null));
    }

    private HmsNativeSplashActivity open(int orientation, String adId) {
        Intent intent = new Intent(activity, HmsNativeSplashActivity.class)
                .putExtra("orientation", orientation)
                .putExtra("ad_id", adId)
                .putExtra("jump_to_activity", AppActivity.class.getName());
        // setup() takes the page through create, start and resume. The looper idle that follows
        // lets the ad's load callbacks run before the checks.
        HmsNativeSplashActivity page = Robolectric.buildActivity(HmsNativeSplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return page;
    }

    @Test
    public void splashPageShowsTheAdAndGoesOnWhenClosed() {
        HmsNativeSplashActivity page = open(2, "s1");
        // Orientation 2 requests landscape, and orientation 1 requests portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        TextView title = page.findViewById(GodHSMADUtils.getViewId(page, "god_hms_splash_ad_title"));
        assertEquals("Title of s1", title.getText().toString());

        // Closing the ad starts the jump_to_activity class and finishes the page.
        page.findViewById(GodHSMADUtils.getViewId(page, "god_hms_splash_native_ad_close")).performClick();
        assertEquals(AppActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void splashPageGoesStraightOnWhenTheAdFailsToLoad() {
        // An empty ad id fails to load, so the page moves on at once without any click.
        HmsNativeSplashActivity page = open(1, "");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertEquals(AppActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }
}

/*
 * Offers a single shared helper that adjusts a window for full-screen play. setNotchEnable lets
 * content extend into the display cutout on the short edges, and hideSystemUi hides the status and
 * navigation bars.
 */
package com.lanveria.notch;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lets a window use the display cutout (notch) area, and hides the system bars.
 */
public class NotchUtils {
    /**
     * Created eagerly when the class loads; the private constructor stops any other instance from
     * being made.
     */
    private static final NotchUtils instance = new NotchUtils();

    private NotchUtils() {
    }

    public static NotchUtils getInstance() {
        return instance;
    }

    /**
     * Enabled, the window lays out into the cutout on the short edges; disabled, it goes back to
     * the default.
     */
    public void setNotchEnable(Window window, boolean enable) {
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.layoutInDisplayCutoutMode = enable
                ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
        // Changes to the params object from getAttributes take effect only once it is passed back
        // through setAttributes.
        window.setAttributes(lp);
    }

    /**
     * Hides the status and navigation bars; a swipe shows them for a while only (immersive sticky).
     */
    public void hideSystemUi(Window window) {
        // The three LAYOUT flags lay the content out as if the bars were already hidden, so it
        // does not shift when a swipe brings them back.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}

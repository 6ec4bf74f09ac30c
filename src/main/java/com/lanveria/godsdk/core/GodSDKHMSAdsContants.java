/*
 * Package-private holder of static constants: one integer message code, three integer native-type
 * codes, and many string keys and resource-style names. Only code in com.lanveria.godsdk.core can
 * read them. Most fields are static final compile-time constants, which Java copies into each
 * class that reads them, so changing a value means recompiling those classes.
 * NATIVE_AD_CLOSE_DELAY and ORIENTATION are not final, so any code in the package can reassign
 * them at run time and every later reader sees the new value.
 */
package com.lanveria.godsdk.core;

class GodSDKHMSAdsContants {
    public static final int CLOSE_AD_MSG = 100001;

    public static final String CALLBACK_ACTION = "godsdkhms.splash.ad.callback.action";

    public static final String CALLBACK_JSON = "callback_json";

    public static final String CALLBACK_EXTRA = "callback_extra";

    /**
     * Shared mutable state with a starting value of 0; readers get whatever value was last
     * assigned.
     */
    public static int NATIVE_AD_CLOSE_DELAY = 0;

    /**
     * The three native type codes are distinct (1, 2, 3), so 0 or any other int matches none of
     * them.
     */
    public static final int NATIVE_SMALL = 1;
    public static final int NATIVE_THREE = 2;
    public static final int NATIVE_VIDEO = 3;
    public static final String NATIVE_SMALL_ID = "godsdk_hms_native_small_template";
    public static final String NATIVE_VIDEO_ID = "godsdk_hms_native_video_template";
    public static final String SPLASH_NATIVE_VIDEO_ID = "godsdk_hms_splash_native_video_template";
    public static final String AD_CLOSE = "god_hms_native_ad_close";
    public static final String AD_ACTION = "god_hms_ad_call_to_action";
    public static final String AD_TITLE = "god_hms_ad_title";
    public static final String AD_SOURCE = "god_hms_ad_source";
    public static final String AD_MEDIA = "god_hms_ad_media";
    public static final String AD_CONTAINER_NAME = "ad_container_name";

    /**
     * These splash keys match the AD_* keys above with "splash" inserted, so each differs from its
     * non-splash counterpart and the two sets cannot collide.
     */
    public static final String SPLASH_AD_CLOSE = "god_hms_splash_native_ad_close";
    public static final String SPLASH_AD_ACTION = "god_hms_splash_ad_call_to_action";
    public static final String SPLASH_AD_TITLE = "god_hms_splash_ad_title";
    public static final String SPLASH_AD_SOURCE = "god_hms_splash_ad_source";
    public static final String SPLASH_AD_FLAG = "god_hms_splash_ad_flag";
    public static final String SPLASH_AD_MEDIA = "god_hms_splash_ad_media";

    public static final String AD_ID = "ad_id";

    /**
     * Unlike the keys around it this one is not final, so it is not inlined and can be changed at
     * run time.
     */
    public static String ORIENTATION = "orientation";
    public static final String JUMP_TO_ACTIVITY = "jump_to_activity";
    public static final String FETCH_DELAY = "fetch_delay";
    public static final String AD_SPLASH_ACTIVITY_ENTER_ANIM = "ad_splash_activity_enter_anim";
    public static final String AD_SPLASH_ACTIVITY_EXIT_ANIM = "ad_splash_activity_exit_anim";
    public static final String AD_SPLASH_ACTIVITY_THEME = "ad_splash_activity_theme";
    public static final String REQUEST_OUT_TIME = "request_out_time";
    public static final String SHOW_AD_STATUS = "show_ad_status";
    public static final String ATTACH_TO_AD_GAP = "attach_to_ad_gap";
    public static final String NEED_CALLBACK_DATA = "need_callback_data";
    public static final String AD_SPLASH_BACKGROUND_IMAGE = "ad_splash_bg";// splash background
    public static final String AD_SPLASH_APP_INFO_IMAGE = "ad_splash_app_info_image";// splash app info image
    public static final String AD_SPLASH_LOADING_CIRCLE_IMAGE = "ad_splash_loading_circle_image";// splash loading circle image
    public static final String AD_SPLASH_LOADING_IMAGE = "ad_splash_loading_image";// splash loading image
    public static final String AD_SPLASH_CONTENT_IMAGE = "ad_splash_content_image";// splash content image
    public static final String DISPLAY_CUTOUT_MODE = "display_cutout_mode";

}

/*
 * init only logs, where the real call initializes the ads SDK.
 */
package com.huawei.hms.ads;

import android.content.Context;

/**
 * Stand-in for Huawei's HMS Ads SDK entry: there is no ad service here, so init only notes the
 * context's package in the log.
 */
public class HwAds {
    public static void init(Context context) {
        android.util.Log.i("HwAds", "init " + context.getPackageName());
    }
}

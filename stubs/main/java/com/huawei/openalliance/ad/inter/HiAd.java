package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Huawei's HiAd settings: there is no ad service here, so the switches are only
 * written to the log.
 */
public class HiAd {
    private static final HiAd instance = new HiAd();

    public static HiAd getInstance(Context context) {
        return instance;
    }

    public void initLog(boolean enabled, int level) {
        Log.i("HiAd", "log " + enabled + " level " + level);
    }

    public void enableUserInfo(boolean enabled) {
        Log.i("HiAd", "user info " + enabled);
    }
}

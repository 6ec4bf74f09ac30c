/*
 * Only onAdLoaded and onAdFailed exist here; the real listener has more callbacks.
 */
package com.huawei.hms.ads;

/**
 * Stand-in for Huawei's ad listener: a caller overrides what it wants to hear.
 */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }
}

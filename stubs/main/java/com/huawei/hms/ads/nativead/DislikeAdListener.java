/*
 * Callback interface for a native ad the user dislikes.
 */
package com.huawei.hms.ads.nativead;

/**
 * Stand-in for Huawei's listener of a native ad the user dislikes.
 */
public interface DislikeAdListener {
    void onAdDisliked();
}

/*
 * Holds only display text, not real media.
 */
package com.huawei.hms.ads.nativead;

/**
 * Stand-in for Huawei's media of a native ad: here only the text that a MediaView shows for it.
 */
public class MediaContent {
    final String description;

    MediaContent(String description) {
        this.description = description;
    }
}

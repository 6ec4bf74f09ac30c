/*
 * Shows the content's text in white, not the ad's image or video.
 */
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for Huawei's media view: it shows its media content's text.
 */
public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent content) {
        removeAllViews();
        TextView view = new TextView(getContext());
        view.setText(content.description);
        view.setTextColor(0xFFFFFFFF);
        addView(view);
    }
}

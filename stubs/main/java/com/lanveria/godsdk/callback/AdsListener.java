package com.lanveria.godsdk.callback;

/**
 * Stand-in for the GodSDK host's interface that hears each ad result of a plug-in.
 */
public interface AdsListener {
    void onCallBack(CallbackStatus status, String channel);
}

/*
 * Entry contract a plug-in implements; the only plug-in type is ADVERTISEMENT.
 */
package com.lanveria.godsdk.protocol;

import android.app.Activity;

import com.lanveria.godsdk.callback.ActivityLifeCycleListener;
import com.lanveria.godsdk.callback.SDKListener;

import java.util.Map;

/**
 * Stand-in for the GodSDK host's interface that every plug-in entry implements.
 */
public interface SDKPluginProtocol {
    enum PluginType {
        ADVERTISEMENT
    }

    boolean initSDK(Activity activity, Map<String, String> extInfo, SDKListener listener);

    void quit(Activity activity, SDKListener listener);

    boolean isQuitRequired();

    void release(Activity activity);

    Object getPluginByType(PluginType type) throws Exception;

    ActivityLifeCycleListener getActivityLifeCycleListener();
}

package com.lanveria.godsdk.callback;

/**
 * Stand-in for the GodSDK host's interface that hears a plug-in's SDK results; the plug-in
 * calls nothing on it.
 */
public interface SDKListener {
}

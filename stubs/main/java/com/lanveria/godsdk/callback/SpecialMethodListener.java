package com.lanveria.godsdk.callback;

/**
 * Stand-in for the GodSDK host's interface that hears a plug-in's special methods; the plug-in
 * calls nothing on it.
 */
public interface SpecialMethodListener {
}

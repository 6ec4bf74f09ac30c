/*
 * Holds two status codes, a message and extras; obtain builds a new one each call.
 */
package com.lanveria.godsdk.callback;

import java.util.Map;

/**
 * Stand-in for the GodSDK host's result holder: what a plug-in sets, the host reads.
 */
public class CallbackStatus {
    private int mainStatus;
    private int subStatus;
    private String msg;
    private Map<String, Object> extras;

    public static CallbackStatus obtain() {
        return new CallbackStatus();
    }

    public int getMainStatus() {
        return mainStatus;
    }

    public void setMainStatus(int mainStatus) {
        this.mainStatus = mainStatus;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }
}

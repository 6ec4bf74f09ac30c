/*
 * Builder has no setters and always builds an empty request.
 */
package com.huawei.hms.ads;

/**
 * Stand-in for Huawei's ad request; the plug-in sets nothing on it.
 */
public class AdParam {
    /** Error code of a load whose ad id is empty. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}

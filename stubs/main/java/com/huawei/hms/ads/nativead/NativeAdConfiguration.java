package com.huawei.hms.ads.nativead;

/**
 * Stand-in for Huawei's native ad options: the stand-in shows no ad choices icon, so where it
 * would go is not kept.
 */
public class NativeAdConfiguration {
    public static class Builder {
        public Builder setChoicesPosition(int choicesPosition) {
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}

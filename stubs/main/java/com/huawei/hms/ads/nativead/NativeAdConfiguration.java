package com.huawei.hms.ads.nativead;

/**
 * Stand-in for Huawei's native ad options: it keeps where the ad choices icon goes.
 */
public class NativeAdConfiguration {
    final int choicesPosition;

    NativeAdConfiguration(int choicesPosition) {
        this.choicesPosition = choicesPosition;
    }

    public static class Builder {
        private int choicesPosition;

        public Builder setChoicesPosition(int choicesPosition) {
            this.choicesPosition = choicesPosition;
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration(choicesPosition);
        }
    }
}

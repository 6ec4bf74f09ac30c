package com.huawei.hms.ads.reward;

/**
 * Stand-in for Huawei's server-side verification data of a reward ad: there is no ad server
 * here to verify with, so the data is not kept.
 */
public class RewardVerifyConfig {
    public static class Builder {
        public Builder setData(String data) {
            return this;
        }

        public Builder setUserId(String userId) {
            return this;
        }

        public RewardVerifyConfig build() {
            return new RewardVerifyConfig();
        }
    }
}

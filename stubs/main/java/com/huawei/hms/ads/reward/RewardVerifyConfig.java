package com.huawei.hms.ads.reward;

/**
 * Stand-in for Huawei's server-side verification data of a reward ad.
 */
public class RewardVerifyConfig {
    final String data;
    final String userId;

    RewardVerifyConfig(String data, String userId) {
        this.data = data;
        this.userId = userId;
    }

    public static class Builder {
        private String data;
        private String userId;

        public Builder setData(String data) {
            this.data = data;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public RewardVerifyConfig build() {
            return new RewardVerifyConfig(data, userId);
        }
    }
}

package com.huawei.hms.ads.reward;

/**
 * Stand-in for Huawei's listener of a reward ad's load.
 */
public class RewardAdLoadListener {
    public void onRewardedLoaded() {
    }

    public void onRewardAdFailedToLoad(int errorCode) {
    }
}

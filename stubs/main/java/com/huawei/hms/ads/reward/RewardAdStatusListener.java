package com.huawei.hms.ads.reward;

/**
 * Stand-in for Huawei's listener of a shown reward ad.
 */
public abstract class RewardAdStatusListener {
    public void onRewardAdOpened() {
    }

    public void onRewardAdFailedToShow(int errorCode) {
    }

    public void onRewardAdClosed() {
    }

    public void onRewarded(Reward reward) {
    }
}

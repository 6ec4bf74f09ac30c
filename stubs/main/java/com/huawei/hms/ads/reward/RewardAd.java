package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.hms.ads.AdParam;

/**
 * Stand-in for Huawei's reward ad: loads and shows answer on the main looper; an empty ad id
 * fails to load; a shown ad opens, rewards the watcher and closes.
 */
public class RewardAd {
    private final String adId;
    private boolean loaded;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RewardAd(Context context, String adId) {
        this.adId = adId;
    }

    public void setRewardVerifyConfig(RewardVerifyConfig config) {
        // no ad server here verifies the reward
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * AdParam is ignored and any non-empty id loads at once, unlike Huawei's reward ad, which
     * fetches the ad over the network.
     */
    public void loadAd(AdParam adParam, final RewardAdLoadListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adId)) {
                    listener.onRewardAdFailedToLoad(AdParam.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                loaded = true;
                listener.onRewardedLoaded();
            }
        });
    }

    public void show(Activity activity, final RewardAdStatusListener listener) {
        // an ad is watched once
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardAdOpened();
                listener.onRewarded(new Reward("Reward of " + adId, 1));
                listener.onRewardAdClosed();
            }
        });
    }
}

// Stand-in for the AdMob SDK's rewarded ad: a load answers, posted; a show reports opened, the
// reward, then closed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedAd {
    public RewardedAd(Context context, String adUnitId) {
    }

    public void load(AdRequest request, final RewardedAdLoadCallback callback) {
        MobileAds.post(() -> {
            if (MobileAds.noFill) {
                callback.onRewardedAdFailedToLoad(MobileAds.ERROR_NO_FILL);
            } else {
                callback.onRewardedAdLoaded();
            }
        });
    }

    public void show(Activity activity, final RewardedAdCallback callback) {
        MobileAds.post(callback::onRewardedAdOpened);
        MobileAds.post(() -> callback.onUserEarnedReward(new RewardItem()));
        MobileAds.post(callback::onRewardedAdClosed);
    }
}

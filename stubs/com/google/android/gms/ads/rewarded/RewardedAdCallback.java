// Stand-in for the AdMob SDK's rewarded-ad show callback: a() opened, b() closed.
package com.google.android.gms.ads.rewarded;

public abstract class RewardedAdCallback {
    public abstract void a();

    public abstract void b();

    public abstract void onUserEarnedReward(RewardItem rewardItem);
}

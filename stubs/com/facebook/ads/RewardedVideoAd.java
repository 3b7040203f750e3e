// Stand-in for the Audience Network SDK's rewarded video: a load answers, posted; show() reports
// the completed video, then the close. A shown or destroyed ad is used up (invalidated).
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener listener;
    private boolean shown;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public void setAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.load(this, () -> listener);
    }

    public boolean isAdInvalidated() {
        return shown;
    }

    public void show() {
        shown = true;
        AudienceNetworkAds.post(listener::onRewardedVideoCompleted);
        AudienceNetworkAds.post(listener::onRewardedVideoClosed);
    }

    public void destroy() {
        shown = true;
    }
}

// Stand-in for the Audience Network SDK's interstitial: a load answers, posted; show() reports
// displayed, then dismissed. A shown or destroyed ad is invalidated.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean shown;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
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
        AudienceNetworkAds.post(() -> listener.onInterstitialDisplayed(this));
        AudienceNetworkAds.post(() -> listener.onInterstitialDismissed(this));
    }

    public void destroy() {
        shown = true;
    }
}

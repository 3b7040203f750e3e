// Stand-in for the AdMob SDK's interstitial: a load answers, posted; show() shows it, reporting
// opened and then closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener = new AdListener() {};

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        MobileAds.load(() -> listener);
    }

    /**
     * Shows even unloaded here, unlike AdMob.
     */
    public void show() {
        MobileAds.post(() -> listener.onAdOpened());
        MobileAds.post(() -> listener.onAdClosed());
    }
}

// Stand-in for the Audience Network SDK's banner view: a real View whose load answers, posted,
// to the listener set at that time. As a plain View it fills its parent's width.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight(Math.round(size.getHeight() * density));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AudienceNetworkAds.load(this, () -> listener);
    }

    /**
     * Empty here; the SDK frees the ad.
     */
    public void destroy() {
    }
}

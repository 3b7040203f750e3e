/*
 * Shows Unity Ads "video" and "rewardedVideo" placements and turns the SDK's listener events into
 * AdsHelper callbacks tagged ADS_TYPE_UNITY. The singleton registers itself as the listener during
 * its one initialization, which each show method triggers before checking readiness. Readiness is
 * checked on the calling thread, and the show itself is posted to the UI thread.
 */
package com.games.helper.ads;

import com.games.activities.GameActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

public class UnityAdsManager implements IUnityAdsListener {
    private static boolean sdkInitialized = false;
    private static UnityAdsManager instance = null;
    private static GameActivity activity = GameActivity.appActivity;

    public static UnityAdsManager getInstance() {
        if (instance == null) {
            instance = new UnityAdsManager();
        }
        return instance;
    }

    private UnityAdsManager() {
        // Not reset again later, so addListener in initSdk runs once.
        sdkInitialized = false;
    }

    public void initSdk() {
        if (sdkInitialized) {
            return;
        }

        sdkInitialized = true;
        UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", false);
        UnityAds.addListener(this);
    }

    /**
     * Returns false when the "video" placement is not ready; nothing else is requested in that
     * case.
     */
    public boolean showVideoAd() {
        initSdk();

        if (!UnityAds.isReady("video")) {
            return false;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityAds.show(activity, "video");
            }
        });

        return true;
    }

    /**
     * Same as showVideoAd for the "rewardedVideo" placement.
     */
    public boolean showRewardedVideo() {
        initSdk();

        if (!UnityAds.isReady("rewardedVideo")) {
            return false;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityAds.show(activity, "rewardedVideo");
            }
        });

        return true;
    }

    @Override
    public void onUnityAdsReady(final String placementId) {

    }

    @Override
    public void onUnityAdsStart(final String placementId) {
        // Any placement other than "video" is reported as a rewarded start.
        if (placementId.equalsIgnoreCase("video")) {
            AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_UNITY);
        } else {
            AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_UNITY);
        }
    }

    @Override
    public void onUnityAdsFinish(final String placementId, final UnityAds.FinishState result) {
        // Only a COMPLETED finish of "rewardedVideo" gives COM, while skipped or failed finishes
        // give NOT_COM. Every other placement reports DID_DIS whatever the finish state.
        if (placementId.equalsIgnoreCase("rewardedVideo")) {
            if (result == UnityAds.FinishState.COMPLETED) {
                AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_COM, AdsHelper.ADS_TYPE_UNITY);
            } else {
                AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_NOT_COM, AdsHelper.ADS_TYPE_UNITY);
            }
        } else {
            AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_DID_DIS, AdsHelper.ADS_TYPE_UNITY);
        }
    }

    @Override
    public void onUnityAdsError(final UnityAds.UnityAdsError error, final String message) {

    }
}

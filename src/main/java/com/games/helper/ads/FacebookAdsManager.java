/*
 * Wraps the Facebook Audience Network SDK with the same banner, interstitial and rewarded flow as
 * the AdMob manager, reporting to AdsHelper tagged ADS_TYPE_FB. Each ad object lives in a static
 * field that stays non-null from the start of its load until it errors, is closed or is found
 * invalidated, and load methods do nothing while it is set. Show methods return false and start a
 * load when no ad is ready; otherwise they post the show to the UI thread and return true. A
 * banner failure removes the banner and calls AdMobManager.loadBanner.
 */
package com.games.helper.ads;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.games.activities.GameActivity;
import com.games.helper.GameHelper;

public class FacebookAdsManager {
    private static boolean sdkInitialized = false;

    /**
     * Reset when a rewarded load starts, set in onRewardedVideoCompleted, and read on close to
     * choose COM or NOT_COM.
     */
    private static boolean rewarded = false;
    private static boolean interstitialLoaded = false;
    private static boolean rewardedLoaded = false;

    private static FacebookAdsManager instance = null;
    /**
     * Read from GameActivity.appActivity when the class is first used.
     */
    private static GameActivity activity = GameActivity.appActivity;

    private static AdView bannerView = null;
    private static InterstitialAd interstitialAd = null;
    private static RewardedVideoAd rewardedAd = null;

    public static FacebookAdsManager getInstance() {
        if (instance == null) {
            instance = new FacebookAdsManager();
        }
        return instance;
    }

    private FacebookAdsManager() {
        sdkInitialized = false;
        rewarded = false;
    }

    /**
     * Guarded by sdkInitialized, so calling this from every load initializes the SDK once.
     */
    public void initSdk() {
        if (sdkInitialized) {
            return;
        }
        sdkInitialized = true;

        AudienceNetworkAds.initialize(activity);
    }

    public void loadInterstitial() {
        if (interstitialAd != null) {
            return;
        }

        initSdk();

        interstitialAd = new InterstitialAd(activity, "YOUR_FB_INTERSTITIAL_PLACEMENT_ID");

        // Displayed, Clicked and LoggingImpression have empty bodies, so WILL_SHOW is sent from
        // showInterstitial instead.
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_DID_DIS, AdsHelper.ADS_TYPE_FB);
                // Cleared before reloading, since loadInterstitial returns early while the field
                // is set.
                interstitialAd = null;
                loadInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Every error is reported as LOADFAIL. Clearing the field lets the next show call
                // start a new load.
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_FB);
                interstitialAd = null;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialLoaded = true;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        interstitialAd.setAdListener(listener);

        // Reset before loadAd so the flag belongs to this request.
        interstitialLoaded =false;
        interstitialAd.loadAd();
    }

    /**
     * When nothing is ready, the load runs on the calling thread instead of being posted as in the
     * AdMob manager.
     */
    public boolean showInterstitial() {
        if (interstitialAd == null || !interstitialLoaded) {
            loadInterstitial();
            return false;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An invalidated ad is thrown away and reloaded instead of shown. By then the
                // caller has already been given true, so the failure is reported as a load fail.
                if (interstitialAd.isAdInvalidated()) {
                    interstitialAd = null;
                    loadInterstitial();
                    AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_FB);

                } else {
                    interstitialAd.show();
                    // Sent right after show() is called, because onInterstitialDisplayed does
                    // nothing.
                    AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_FB);
                }
            }
        });

        return true;
    }

    public void loadRewarded() {
        if (rewardedAd != null) {
            return;
        }

        initSdk();

        rewardedAd = new RewardedVideoAd(activity, "YOUR_FB_REWARDED_PLACEMENT_ID");

        RewardedVideoAdListener listener = new RewardedVideoAdListener() {
            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                rewardedAd = null;
                AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_FB);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                rewardedLoaded = true;
            }

            @Override
            public void onRewardedVideoCompleted() {
                rewarded = true;
            }

            @Override
            public void onRewardedVideoClosed() {
                // Example: closing before onRewardedVideoCompleted leaves rewarded false, as set
                // in loadRewarded, so NOT_COM is sent.
                if (!rewarded) {
                    AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_NOT_COM, AdsHelper.ADS_TYPE_FB);
                } else {
                    AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_COM, AdsHelper.ADS_TYPE_FB);
                }
                rewardedAd = null;
                loadRewarded();
            }
        };
        rewardedAd.setAdListener(listener);

        // Reset at load time rather than when the ad opens, which makes it cover the next show of
        // this ad.
        rewarded = false;
        rewardedLoaded = false;
        rewardedAd.loadAd();
    }

    public boolean showRewarded() {
        if (rewardedAd == null || !rewardedLoaded) {
            loadRewarded();
            return false;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An invalidated rewarded ad is dropped and reloaded, and no gift state is sent
                // for this show, although true was already returned.
                if (rewardedAd.isAdInvalidated()) {
                    rewardedAd = null;
                    loadRewarded();

                } else {
                    rewardedAd.show();
                    AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_FB);

                }
            }
        });

        return true;
    }

    /**
     * Builds the same overlay as the AdMob banner: a full-screen RelativeLayout on top of the
     * content with the banner bottom-centred, hidden until loading ends.
     */
    public void loadBanner() {

        if (bannerView != null) {
            return;
        }

        // Lazy initialization of SDK
        initSdk();

        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams backgroundLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        backgroundLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        backgroundLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        RelativeLayout contentView = new RelativeLayout(activity);
        contentView.setVisibility(View.VISIBLE);
        activity.addContentView(contentView, contentLayoutParams);

        // getBannerHeight reads this same size, so the two must change together.
        AdSize size = AdSize.BANNER_HEIGHT_50;

        bannerView = new AdView(activity, "YOUR_FB_BANNER_PLACEMENT_ID", size);
        contentView.addView(bannerView, backgroundLayoutParams);

        bannerView.loadAd();
        bannerView.setVisibility(View.GONE);

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                if (bannerView == null) {
                    return;
                }

                bannerView.requestLayout();

                // Follows the game's latest show or hide request, which may have arrived while the
                // banner was loading.
                if (AdsHelper.getInstance().isShowBanner) {
                    showBanner();
                } else {
                    hideBanner();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                if (bannerView == null) {
                    return;
                }

                // Removes the banner and its overlay and nulls the field, then falls back to
                // AdMob. AdMobManager.loadBanner does nothing if its unit id is empty or it
                // already has a banner.
                ViewGroup bannerParent = (ViewGroup)bannerView.getParent();

                if (bannerParent != null) {
                    bannerParent.removeView(bannerView);

                    ViewGroup contentView = (ViewGroup)bannerParent.getParent();

                    if (contentView != null) {
                        contentView.removeView(bannerParent);
                    }
                }

                bannerView = null;
                AdMobManager.getInstance().loadBanner();
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    /**
     * Same positioning rules as AdMobManager.showBanner. For example, with position -2 on a screen
     * 1920 px tall at density 3.0, the margin is 1920 - 150 = 1770 px.
     */
    public boolean showBanner() {
        if (bannerView == null) {
            return false;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int margin = 0;

                DisplayMetrics displayMetrics = new DisplayMetrics();
                Display display = activity.getWindowManager().getDefaultDisplay();
                display.getMetrics(displayMetrics);

                int position = AdsHelper.getInstance().mPositionBanner;
                int realheight = displayMetrics.heightPixels;

                if (position == -2) {
                    margin = realheight - Math.round(displayMetrics.density * 50);
                } else if (position == -1) {
                    margin = 0;
                } else {
                    margin = Math.round(position * GameHelper.getInstance().getRenderScaleY() + 0.5f);
                }

                // The cast holds because loadBanner added the banner with RelativeLayout params.
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams)bannerView.getLayoutParams();
                layout.bottomMargin = margin;
                bannerView.setVisibility(View.VISIBLE);
            }
        });

        return true;
    }

    public void hideBanner() {
        if (bannerView == null) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerView.setVisibility(View.GONE);
            }
        });
    }

    public boolean isBannerShowing() {

        // Visibility is read directly, so a show still queued on the UI thread is not seen yet.
        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            return true;
        }

        return false;
    }

    /**
     * Converts the fixed banner size into game units, for example a height of 50 at scale 2.0
     * gives round(25.5) = 26. The banner's width is -1 (it spans the screen), so the screen's
     * width is used.
     */
    public int getBannerWidth() {
        int widthReal = activity.getResources().getDisplayMetrics().widthPixels;
        float ratio = GameHelper.getInstance().getRenderScaleY();

        return Math.round(widthReal / ratio + 0.5f);
    }

    /**
     * Uses the fixed height of the size chosen in loadBanner, so it works before any banner
     * exists.
     */
    public int getBannerHeight() {
        int heightReal = AdSize.BANNER_HEIGHT_50.getHeight();
        float ratio = GameHelper.getInstance().getRenderScaleY();

        return Math.round(heightReal / ratio + 0.5f);
    }

    /**
     * Releases the banner, interstitial and rewarded SDK objects. The static fields keep their
     * references afterwards.
     */
    public void onDestroy() {

        if (bannerView != null) {
            bannerView.destroy();
        }

        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (rewardedAd != null) {
            rewardedAd.destroy();
        }
    }
}

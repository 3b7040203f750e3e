/*
 * Wraps the Google Mobile Ads SDK for one activity: a bottom banner, an interstitial and a
 * rewarded ad. Each is loaded on demand and held in a field until it is shown or fails. Each load
 * method returns early while its ad object exists, so a non-null field means "loading or loaded",
 * and the separate loaded flags tell which. Results go back through AdsHelper's javaOnshowFull and
 * javaOnshowGift, tagged ADS_TYPE_ADMODE. Show calls post SDK work to the UI thread and return at
 * once. False means nothing was ready and a load was started instead, and closing an interstitial
 * or rewarded ad starts the next load.
 */
package com.games.helper.ads;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.games.ads.AdIds;
import com.games.activities.GameActivity;
import com.games.helper.GameHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdMobManager {
    /**
     * Set before MobileAds.initialize runs, so the repeated initSdk calls made by every load
     * method initialize the SDK once.
     */
    private static boolean sdkInitialized = false;

    private static boolean rewarded = false;
    /**
     * Reset to false at the start of each interstitial load and set by onAdLoaded;
     * showInterstitial needs this and a non-null interstitialAd together.
     */
    private static boolean interstitialLoaded = false;
    private static boolean rewardedLoaded = false;
    private static AdMobManager instance = null;
    /**
     * Read from GameActivity.appActivity once, when the class is first used, so that field must
     * already be set by then.
     */
    private static GameActivity activity = GameActivity.appActivity;

    /**
     * Null means no banner has been built yet, or the last one failed to load and was removed.
     */
    public static AdView bannerView = null;

    public InterstitialAd interstitialAd = null;
    public RewardedAd rewardedAd = null;

    /**
     * Creates the single shared instance on the first call and returns that same one afterwards.
     */
    public static AdMobManager getInstance() {
        if (instance == null) {
            instance = new AdMobManager();
        }
        return instance;
    }

    private AdMobManager() {
        sdkInitialized = false;
        rewarded = false;
    }

    /**
     * Every load method calls this, so callers need not initialize the SDK first.
     */
    public void initSdk() {
        if (sdkInitialized) {
            return;
        }

        sdkInitialized = true;
        MobileAds.initialize(activity);
    }

    public void loadInterstitial() {
        // A non-null ad means a request is in flight or an ad is ready, so a second request is
        // ignored.
        if (interstitialAd != null) {
            return;
        }

        // An empty unit id turns interstitials off: nothing loads and showInterstitial keeps
        // returning false.
        if (AdIds.adUnitId2.length() == 0) {
            return;
        }

        initSdk();

        interstitialAd = new InterstitialAd(activity);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                interstitialLoaded = true;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_ADMODE);
                // Clearing the field lets the next loadInterstitial, for example one started by
                // showInterstitial, make a fresh request; nothing retries here.
                interstitialAd = null;
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_ADMODE);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_DID_DIS, AdsHelper.ADS_TYPE_ADMODE);
                // The used ad must be dropped before reloading, because loadInterstitial returns
                // early while the field is non-null.
                interstitialAd = null;
                loadInterstitial();
            }
        });

        // Reset before loadAd so the flag never describes an earlier ad.
        interstitialLoaded = false;
        interstitialAd.setAdUnitId(AdIds.adUnitId2);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * The ready check runs on the calling thread and the show runs later on the UI thread. When no
     * ad is ready, a load is posted to the UI thread and false is returned.
     */
    public boolean showInterstitial() {
        if (interstitialAd == null || !interstitialLoaded) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadInterstitial();
                }
            });
            return false;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.show();
            }
        });

        return true;
    }

    public void loadRewarded() {
        if (rewardedAd != null) {
            return;
        }

        // An empty unit id turns rewarded ads off in the same way as for interstitials.
        if (AdIds.adUnitId3.length() == 0) {
            return;
        }

        initSdk();

        rewardedAd = new RewardedAd(activity, AdIds.adUnitId3);

        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAdLoadCallback adLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdLoaded() {
                super.onRewardedAdLoaded();
                rewardedLoaded = true;
            }

            @Override
            public void onRewardedAdFailedToLoad(int i) {
                super.onRewardedAdFailedToLoad(i);
                AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_ADMODE);
                // Dropping the failed ad lets the next showRewarded or loadRewarded start over.
                rewardedAd = null;
            }
        };

        // Cleared before load so showRewarded waits for this request's onRewardedAdLoaded.
        rewardedLoaded = false;
        rewardedAd.load(adRequest, adLoadCallback);
    }

    /**
     * Same contract as showInterstitial. A new callback is built for every show, so the reward
     * state belongs to the ad being shown.
     */
    public boolean showRewarded() {
        if (rewardedAd == null || !rewardedLoaded) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadRewarded();
                }
            });

            return false;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // rewarded is cleared in onRewardedAdOpened and set by onUserEarnedReward.
                // onRewardedAdClosed reports ADS_S_COM only if the reward arrived in between;
                // otherwise it reports ADS_S_NOT_COM. Then it drops the ad and loads the next one.
                RewardedAdCallback adCallback = new RewardedAdCallback() {
                    @Override
                    public void onRewardedAdOpened() {
                        rewarded = false;
                        AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_ADMODE);
                    }

                    @Override
                    public void onRewardedAdClosed() {
                        if (!rewarded) {
                            AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_NOT_COM, AdsHelper.ADS_TYPE_ADMODE);
                        } else {
                            AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_COM, AdsHelper.ADS_TYPE_ADMODE);
                        }

                        // Cleared first, because loadRewarded returns early while the field is
                        // set.
                        rewardedAd = null;
                        loadRewarded();
                    }

                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        rewarded = true;
                    }
                };

                rewardedAd.show(activity, adCallback);
            }
        });

        return true;
    }

    /**
     * Adds a full-screen RelativeLayout on top of the activity's content and pins the banner
     * bottom-centre inside it. It does nothing when a banner already exists or the unit id is
     * empty.
     */
    public void loadBanner() {
        if (bannerView != null) {
            return;
        }

        if (AdIds.adUnitId1.length() == 0) {
            return;
        }

        initSdk();

        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams backgroundLayoutParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        backgroundLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        backgroundLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

        RelativeLayout contentView = new RelativeLayout(activity);
        contentView.setVisibility(View.VISIBLE);
        activity.addContentView(contentView, contentLayoutParams);

        bannerView = new AdView(activity);
        bannerView.setAdSize(AdSize.BANNER);
        bannerView.setAdUnitId(AdIds.adUnitId1);

        contentView.addView(bannerView, backgroundLayoutParams);
        AdRequest adRequest = new AdRequest.Builder().build();
        bannerView.loadAd(adRequest);
        // Hidden until the load result is known. onAdLoaded then shows or hides it according to
        // AdsHelper.isShowBanner, the game's most recent request.
        bannerView.setVisibility(View.GONE);

        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                if (bannerView == null) {
                    return;
                }

                bannerView.requestLayout();

                if (AdsHelper.getInstance().isShowBanner) {
                    showBanner();
                } else {
                    hideBanner();
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);

                if (bannerView == null) {
                    return;
                }

                // On failure the banner and its overlay container are both removed from the view
                // tree. The field is nulled so the next loadBanner builds a new pair.
                ViewGroup bannerParent = (ViewGroup) bannerView.getParent();

                if (bannerParent != null) {
                    bannerParent.removeView(bannerView);

                    ViewGroup contentView = (ViewGroup) bannerParent.getParent();

                    if (contentView != null) {
                        contentView.removeView(bannerParent);
                    }
                }

                bannerView = null;
            }
        });
    }

    /**
     * Returns false only when no banner exists. Otherwise it positions the banner on the UI thread
     * from AdsHelper.mPositionBanner: -2 sets the bottom margin to screen height minus 50 dp, -1
     * leaves it at 0, and any other value is scaled by the vertical render scale. For example,
     * position 100 at scale 1.5 gives round(150.5) = 151 pixels.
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

                // The cast holds because loadBanner added the banner to a RelativeLayout with
                // RelativeLayout params.
                RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) bannerView.getLayoutParams();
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

    /**
     * Reads the current visibility, so a show that was just posted to the UI thread may not be
     * reported yet.
     */
    public boolean isBannerShowing() {
        if (bannerView != null && bannerView.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Converts the SDK's standard banner height in pixels to game units by dividing by the
     * vertical render scale, and the +0.5 pushes the result up. For example, 150 px at scale 3.0
     * gives round(50.5) = 51. It does not depend on a banner existing.
     */
    public int getBannerHeight() {
        int heightReal = AdSize.BANNER.getHeightInPixels(activity);
        float ratio = GameHelper.getInstance().getRenderScaleY();

        return Math.round(heightReal / ratio + 0.5f);
    }

    /**
     * Same conversion for the width, also divided by the vertical scale.
     */
    public int getBannerWidth() {
        int widthReal = AdSize.BANNER.getWidthInPixels(activity);
        float ratio = GameHelper.getInstance().getRenderScaleY();

        return Math.round(widthReal / ratio + 0.5f);
    }

    /**
     * Lifecycle hooks forwarded from AdsHelper; they have empty bodies here.
     */
    public void onResume() {

    }

    public void onPause() {

    }

    public void onDestroy() {

    }

}

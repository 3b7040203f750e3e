/*
 * Routes the game's ad requests to one of the network managers and routes their results back to
 * native code. The static request methods take an ADS_TYPE_ constant and pick a manager by switch.
 * A type with no case does nothing, and the show methods then return false. Init and load calls
 * are posted to the UI thread, while show calls run on the caller's thread and return the
 * manager's answer. Managers report ADS_S_ states through javaOnshowFull and javaOnshowGift, which
 * wait 500 ms on the main looper and then call native code on the GL thread.
 */
package com.games.helper.ads;

import android.os.Handler;
import android.os.Looper;

import com.games.activities.GameActivity;

public class AdsHelper {
    /**
     * Event states sent as the first argument of onShowFull and onShowGift; the managers send
     * LOADFAIL, WILL_SHOW, NOT_COM, COM and DID_DIS.
     */
    public static final int ADS_S_LOADFAIL = 0;
    public static final int ADS_S_LOAD_OK = 1;
    public static final int ADS_S_WILL_SHOW = 2;
    public static final int ADS_S_DID_CLICK = 3;
    public static final int ADS_S_NOT_COM = 4;
    public static final int ADS_S_COM = 5;
    public static final int ADS_S_WILL_DIS = 6;
    public static final int ADS_S_DID_DIS = 7;
    public static final int ADS_S_START_FAIL = 8;

    /**
     * Network selectors used by every switch below and passed back as the second callback
     * argument.
     */
    public static final int ADS_TYPE_ADMODE = 0;
    public static final int ADS_TYPE_FB = 1;
    public static final int ADS_TYPE_UNITY = 2;
    public static final int ADS_TYPE_VUNGLE = 3;

    private static AdsHelper mInstance = null;

    /**
     * Read from GameActivity.appActivity when the class is first used, so it must be set by then.
     */
    private static GameActivity mActivity = GameActivity.appActivity;
    private Handler mHandler = null;

    /**
     * Wanted banner state, written by showBanner and hideBanner. Each manager's banner onAdLoaded
     * reads it to decide whether a newly loaded banner appears.
     */
    public boolean isShowBanner = false;

    /**
     * Banner position from showBanner, read by the managers' showBanner: -1 gives a zero bottom
     * margin, -2 a margin of screen height minus 50 dp, and other values are scaled.
     */
    public int mPositionBanner = -1;
    /**
     * Cached banner width and height in game units; 0 means not yet computed.
     */
    public int mWidBanner = 0;
    public int mHeiBanner = 0;

    public static AdsHelper getInstance() {
        if (mInstance == null) {
            mInstance = new AdsHelper();
        }
        return mInstance;
    }

    /**
     * Posts SDK initialization for the chosen network to the UI thread.
     */
    public static void initAds(final int type) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                switch (type) {

                    case ADS_TYPE_ADMODE:
                        AdMobManager.getInstance().initSdk();
                        break;
                    case ADS_TYPE_FB:
                        FacebookAdsManager.getInstance().initSdk();
                        break;
                    case ADS_TYPE_UNITY:
                        UnityAdsManager.getInstance().initSdk();
                        break;
                    case ADS_TYPE_VUNGLE:
                        VungleAdManager.getInstance().initVungle();
                        break;
                }
            }
        });
    }

    /**
     * ADS_TYPE_UNITY has no case here, so a Unity request does nothing; UnityAdsManager
     * initializes itself when asked to show.
     */
    public static void requestAdsFull(final int type) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case ADS_TYPE_ADMODE:
                        AdMobManager.getInstance().loadInterstitial();
                        break;
                    case ADS_TYPE_FB:
                        FacebookAdsManager.getInstance().loadInterstitial();
                        break;
                    case ADS_TYPE_VUNGLE:
                        VungleAdManager.getInstance().loadFullAd();
                        break;
                }
            }
        });
    }

    /**
     * True means the manager posted a show. False means nothing was ready, and the AdMob and
     * Facebook managers then start a load themselves.
     */
    public static boolean showAdsFull(int type) {
        boolean result = false;

        switch (type) {
            case ADS_TYPE_ADMODE:
                result = AdMobManager.getInstance().showInterstitial();
                break;
            case ADS_TYPE_FB:
                result = FacebookAdsManager.getInstance().showInterstitial();
                break;
            case ADS_TYPE_UNITY:
                result = UnityAdsManager.getInstance().showVideoAd();
                break;
            case ADS_TYPE_VUNGLE:
                result = VungleAdManager.getInstance().playFullAd();
                break;
        }

        return result;
    }

    /**
     * As with interstitials, ADS_TYPE_UNITY falls through without a request.
     */
    public static void requestAdsGift(final int type) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (type) {
                    case ADS_TYPE_ADMODE:
                        AdMobManager.getInstance().loadRewarded();
                        break;
                    case ADS_TYPE_FB:
                        FacebookAdsManager.getInstance().loadRewarded();
                        break;
                    case ADS_TYPE_VUNGLE:
                        VungleAdManager.getInstance().loadRewardAd();
                        break;

                }
            }
        });
    }

    public static boolean showAdsGift(int type) {
        boolean result = false;

        switch (type) {
            case ADS_TYPE_ADMODE:
                result = AdMobManager.getInstance().showRewarded();
                break;
            case ADS_TYPE_FB:
                result = FacebookAdsManager.getInstance().showRewarded();
                break;
            case ADS_TYPE_UNITY:
                result = UnityAdsManager.getInstance().showRewardedVideo();
                break;
            case ADS_TYPE_VUNGLE:
                result = VungleAdManager.getInstance().playRewardAd();
                break;
        }

        return result;
    }

    /**
     * Banner loading always starts with Facebook, and FacebookAdsManager calls
     * AdMobManager.loadBanner when its own banner fails.
     */
    public static void requestBanner() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FacebookAdsManager.getInstance().loadBanner();
            }
        });
    }

    /**
     * The request is stored first, so a banner that finishes loading later is shown at this
     * position. Facebook is tried first, and the || stops at the first manager that has a banner.
     * A load is requested only when neither has one.
     */
    public static void showBanner(int toppadding) {
        getInstance().isShowBanner = true;
        getInstance().mPositionBanner = toppadding;

        if (FacebookAdsManager.getInstance().showBanner() || AdMobManager.getInstance().showBanner())
            return;

        requestBanner();
    }

    /**
     * Hides both managers' banners, since either one may be on screen.
     */
    public static void hideBanner() {

        getInstance().isShowBanner = false;

        AdMobManager.getInstance().hideBanner();
        FacebookAdsManager.getInstance().hideBanner();
    }

    /**
     * Returns the larger of the two networks' banner heights in game units and stores it in
     * mHeiBanner. Later calls return the stored value without asking the managers again.
     */
    public static int getHeightBanner() {

        if (getInstance().mHeiBanner > 0) {
            return getInstance().mHeiBanner;
        }

        int heightFb = FacebookAdsManager.getInstance().getBannerHeight();
        int heightAdMob = AdMobManager.getInstance().getBannerHeight();

        if (heightFb > heightAdMob) {
            getInstance().mHeiBanner = heightFb;
        } else {
            getInstance().mHeiBanner = heightAdMob;
        }

        return getInstance().mHeiBanner;
    }

    /**
     * Same caching rule as getHeightBanner, applied to the width.
     */
    public static int getWidthBanner() {

        if (getInstance().mWidBanner > 0) {
            return getInstance().mWidBanner;
        }

        int widthFb = FacebookAdsManager.getInstance().getBannerWidth();
        int widthAdMob = AdMobManager.getInstance().getBannerWidth();

        if (widthFb > widthAdMob) {
            getInstance().mWidBanner = widthFb;
        } else {
            getInstance().mWidBanner = widthAdMob;
        }

        return getInstance().mWidBanner;
    }

    public static boolean isShowingBanner() {
        if (FacebookAdsManager.getInstance().isBannerShowing()) {
            return true;
        }
        return AdMobManager.getInstance().isBannerShowing();
    }

    /**
     * Implemented in native code and reached through javaOnshowFull on the GL thread.
     */
    public native void onShowFull(int state, int type);

    /**
     * Any thread may call this. The Handler runs the step on the main looper after 500 ms, and
     * that step hands the native call to the GL thread.
     */
    public void javaOnshowFull(final int state, final int type) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onShowFull(state, type);
                    }
                });

            }
        }, 500);
    }

    public native void onShowGift(int state, int type);

    /**
     * Same delayed path as javaOnshowFull, for rewarded-ad events.
     */
    public void javaOnshowGift(final int state, final int type) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {


                mActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onShowGift(state, type);
                    }
                });

            }
        }, 500);

    }

    /**
     * The Handler is created here on the main looper, and the two javaOnshow methods need it.
     */
    private AdsHelper() {
        isShowBanner = false;
        mWidBanner = 0;
        mHeiBanner = 0;
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * onResume and onPause reach only AdMobManager, while onDestroy also releases Facebook's ad
     * objects.
     */
    public void onResume() {
        AdMobManager.getInstance().onResume();
    }

    public void onPause() {
        AdMobManager.getInstance().onPause();
    }

    public void onDestroy() {
        AdMobManager.getInstance().onDestroy();
        FacebookAdsManager.getInstance().onDestroy();
    }
}

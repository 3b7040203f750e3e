/*
 * Wraps the Vungle SDK for one full-screen placement and one rewarded placement, and forwards
 * their start, end and failure events to AdsHelper tagged as the Vungle ad type. adState tracks
 * SDK startup: -1 means not started or failed, 0 means starting and 1 means ready. A load call
 * starts the SDK while the state is -1, and a successful start loads both placements. A play call
 * returns false unless the state allows it and an ad is cached; otherwise it posts playback to the
 * UI thread and returns true. The rewarded flag is cleared at start and set by the reward
 * callback, and it decides whether the rewarded ad ends as completed or not completed.
 */
package com.games.helper.ads;

import com.games.activities.GameActivity;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleAdManager implements LoadAdCallback, PlayAdCallback {
	// var
	private static GameActivity activity = GameActivity.appActivity;
	private static VungleAdManager instance = null;

	// private
	private int adState;
	/**
	 * Set only by onAdRewarded; onAdEnd reads it to choose between ADS_S_COM and ADS_S_NOT_COM for
	 * the rewarded placement.
	 */
	private boolean rewarded;

	//constructors
	private VungleAdManager() {
		adState = -1;
		rewarded = false;
	}

	public static VungleAdManager getInstance() {
		if (instance == null) {
			instance = new VungleAdManager();
		}
		return instance;
	}

	// init
	public void initVungle() {
		// Any state other than -1 means a start is underway or done, so repeated calls do nothing;
		// after onError resets the state to -1, a later call retries.
		if (adState != -1) {
			return;
		}

		// Marked as starting before the asynchronous init, so load calls made meanwhile return
		// early instead of starting init again.
		adState = 0;
		Vungle.init("YOUR_VUNGLE_APP_ID", activity, new InitCallback() {
			@Override
			public void onSuccess() {
				adState = 1;
				// Both placements are requested once the SDK is ready, so a load call that arrived
				// during startup still gets its ad.
				loadFullAd();
				loadRewardAd();
			}

			@Override
			public void onAutoCacheAdAvailable(String s) {

			}

			@Override
			public void onError(VungleException error) {
				adState = -1;
			}
		});
	}

	// full ad
	public void loadFullAd() {
		// not init yet
		if (this.adState == -1) {
			// Starts the SDK instead of loading; the actual load then happens in the init success
			// callback.
			initVungle();
			return;
		}

		// is initing
		if (this.adState == 0) {
			return;
		}

		// has already full-ad
		if (Vungle.canPlayAd("COTUONG2ADRFULL-7409015")) {
			return;
		}

		// ready to load
		Vungle.loadAd("COTUONG2ADRFULL-7409015", VungleAdManager.this);
	}

	/**
	 * Returns true once playback is queued on the UI thread, not once the ad has shown; the
	 * outcome arrives later through onAdStart and onAdEnd.
	 */
	public boolean playFullAd() {
		// not init yet
		if (this.adState != 1) {
			return false;
		}

		// has not already full-ad
		if (!Vungle.canPlayAd("COTUONG2ADRFULL-7409015")) {
			return false;
		}

		// ready to play
		activity.runOnUiThread(new Runnable()
		{
			public void run() {
				Vungle.playAd("COTUONG2ADRFULL-7409015", null, VungleAdManager.this);
			}
		});

		return true;
	}

	// reward ad
	public void loadRewardAd() {
		// not init yet
		if (this.adState == -1) {
			initVungle();
			return;
		}

		// is initing
		if (this.adState == 0) {
			return;
		}

		// has already reward-ad
		if (Vungle.canPlayAd("COTUONG2ADRREWARD-1123394")) {
			return;
		}

		// ready to load
		Vungle.loadAd("COTUONG2ADRREWARD-1123394", VungleAdManager.this);
	}

	public boolean playRewardAd() {
		// not init yet
		if (this.adState == -1) {
			return false;
		}

		// has not already reward-ad
		if (!Vungle.canPlayAd("COTUONG2ADRREWARD-1123394")) {
			return false;
		}

		// ready to play
		activity.runOnUiThread(new Runnable()
		{
			public void run() {
				// Cleared before playback so a reward from an earlier showing cannot mark this one
				// as completed.
				rewarded = false;
				Vungle.playAd("COTUONG2ADRREWARD-1123394", null, VungleAdManager.this);
			}
		});

		return true;
	}

	// Vungle
	@Override
	public void onAdLoad(String s) {
	}

	@Override
	public void onAdStart(String s) {
		// Any placement other than the full-screen one is handled as the rewarded ad.
		if (s.equalsIgnoreCase("COTUONG2ADRFULL-7409015")) {
			AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_VUNGLE);
		} else {
			rewarded = false;
			AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_WILL_SHOW, AdsHelper.ADS_TYPE_VUNGLE);
		}
	}

	@Override
	public void onAdEnd(String s) {
		if (s.equalsIgnoreCase("COTUONG2ADRFULL-7409015")) {
			AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_DID_DIS, AdsHelper.ADS_TYPE_VUNGLE);
		} else {
			// If onAdRewarded fired before this end callback, the result is ADS_S_COM; otherwise
			// ADS_S_NOT_COM is reported.
			if (!rewarded) {
				AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_NOT_COM, AdsHelper.ADS_TYPE_VUNGLE);
			} else {
				AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_COM, AdsHelper.ADS_TYPE_VUNGLE);
			}
		}
	}

	@Override
	public void onAdRewarded(String s) {
		rewarded = true;
	}

	@Override
	public void onError(String s, VungleException error) {
		// A failure on either placement is reported as ADS_S_LOADFAIL.
		if (s.equalsIgnoreCase("COTUONG2ADRFULL-7409015")) {
			AdsHelper.getInstance().javaOnshowFull(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_VUNGLE);
		} else {
			AdsHelper.getInstance().javaOnshowGift(AdsHelper.ADS_S_LOADFAIL, AdsHelper.ADS_TYPE_VUNGLE);
		}
	}

	@Override
	public void onAdEnd(String s, boolean completed, boolean clicked) {
	}

	@Override
	public void onAdClick(String s) {
	}

	@Override
	public void onAdLeftApplication(String s) {
	}
}

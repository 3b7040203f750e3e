package com.games.helper.ads;

import com.games.activities.GameActivity;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.a_2;
import com.vungle.warren.j;
import com.vungle.warren.l;
import com.vungle.warren.o;

public class VungleAdManager implements l, o {
	// var
	private static GameActivity activity = GameActivity.appActivity;
	private static VungleAdManager instance = null;

	// private
	private int adState;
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
		if (adState != -1) {
			return;
		}

		adState = 0;
		Vungle.init("YOUR_VUNGLE_APP_ID", activity, new j() {
			@Override
			public void a() {
				adState = 1;
				loadFullAd();
				loadRewardAd();
			}

			@Override
			public void a(String s) {

			}

			@Override
			public void a(a_2 error) {
				adState = -1;
			}
		});
	}

	// full ad
	public void loadFullAd() {
		// not init yet
		if (this.adState == -1) {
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
				rewarded = false;
				Vungle.playAd("COTUONG2ADRREWARD-1123394", null, VungleAdManager.this);
			}
		});

		return true;
	}

	// Vungle
	@Override
	public void a(String s) {
	}

	@Override
	public void b(String s) {
		if (s.equalsIgnoreCase("COTUONG2ADRFULL-7409015")) {
			AdsHelper.getInstance().javaOnshowFull(2, 3);
		} else {
			rewarded = false;
			AdsHelper.getInstance().javaOnshowGift(2, 3);
		}
	}

	@Override
	public void d(String s) {
		if (s.equalsIgnoreCase("COTUONG2ADRFULL-7409015")) {
			AdsHelper.getInstance().javaOnshowFull(7, 3);
		} else {
			if (!rewarded) {
				AdsHelper.getInstance().javaOnshowGift(4, 3);
			} else {
				AdsHelper.getInstance().javaOnshowGift(5, 3);
			}
		}
	}

	@Override
	public void c(String s) {
		rewarded = true;
	}

	@Override
	public void a(String s, a_2 error) {
		if (s.equalsIgnoreCase("COTUONG2ADRFULL-7409015")) {
			AdsHelper.getInstance().javaOnshowFull(0, 3);
		} else {
			AdsHelper.getInstance().javaOnshowGift(0, 3);
		}
	}

	@Override
	public void a(String s, boolean b, boolean b1) {
	}

	@Override
	public void e(String s) {
	}

	@Override
	public void f(String s) {
	}
}

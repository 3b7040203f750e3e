package com.games.helper.billing;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.d;
import com.android.billingclient.api.e;
import com.android.billingclient.api.f;
import com.android.billingclient.api.g;
import com.android.billingclient.api.h;
import com.android.billingclient.api.i;
import com.android.billingclient.api.j;
import com.android.billingclient.api.k;
import com.android.billingclient.api.l;
import com.android.billingclient.api.m;
import com.games.activities.GameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that reports every purchase result to native onPurchase through javaOnPurchase, with 1
 * for success and -1 for failure. When billingResult.a() is 1 nothing is reported.
 */
public class BillingHelper implements j {
	// singleton
	private static BillingHelper mInstance;
	public static BillingHelper getInstance() {
		if (mInstance == null) {
			mInstance = new BillingHelper();
		}

		return mInstance;
	}

	// var
	private static GameActivity mActivity = GameActivity.appActivity;

	// private
	private b_2 mBillingClient = null;
	private boolean mIsServiceConnected = false;
	/**
	 * An empty list means sku details are queried again before the next request runs.
	 */
	private List<k> mListSkuDetail = new ArrayList<k>(0);
	private List<String> mListSkuId = new ArrayList<String>(0);
	private Handler mHandler = null;

	public BillingHelper() {
		// init var
		mListSkuDetail.clear();
		mListSkuId.clear();

		// init object
		mBillingClient = b_2.a(mActivity).a(this).a().b();
		mHandler = new Handler(Looper.getMainLooper());
	}

	public void destroy() {
		// clear var
		mListSkuDetail.clear();
		mListSkuId.clear();

		// end connection
		if (mBillingClient != null && mBillingClient.a()) {
			mBillingClient.b();
			mBillingClient = null;
		}
	}

	// purchase updates
	@Override
	public void onPurchasesUpdated(f billingResult, List<i> purchases) {
		// good payment
		if (billingResult.a() == 0 && purchases != null) {
			for (i purchase : purchases) {
				// When c() is true the purchase is reported at once. Otherwise it is consumed
				// first and reported from the consume listener.
				if (purchase.c()) {
					javaOnPurchase(1, purchase.a(), purchase.b());
				} else {
					consumeAsync(purchase.b(), purchase.a());
				}
			}
		} else if (billingResult.a() == 1) {
			// Handle an error caused by a user cancelling the purchase flow.
		} else {
			// Handle any other error code.
			javaOnPurchase(-1, "", "");
		}
	}

	/**
	 * The runnable runs only once connected and with sku details cached. Otherwise it runs after
	 * the connection or the query finishes.
	 */
	private void executeServiceRequest(Runnable runnable) {
		if (mIsServiceConnected) {
			if (mListSkuDetail.size() == 0) {
				querySkuDetailsAsyn(runnable);
			} else {
				runnable.run();
			}
		} else {
			startServiceConnection(runnable);
		}
	}

	private void startServiceConnection(final Runnable onConnected) {
		this.mBillingClient.a(new d() {
			@Override
			public void a(f billingResult) {
				// On a non-zero result nothing is reported and onConnected is dropped. The flag
				// stays false, so the next request connects again.
				if (billingResult.a() == 0) {
					// The billing client is ready. We can query purchases here.
					mIsServiceConnected = true;
					querySkuDetailsAsyn(onConnected);
				}
			}

			@Override
			public void a() {
				// Try to restart the connection on the next request to
				// Google Play by calling the startConnection() method.
				mIsServiceConnected = false;
				// The flag is cleared so the next request reconnects.
				javaOnPurchase(-1, "", "");
			}
		});
	}

	private void querySkuDetailsAsyn(final Runnable onComplete) {
		if (mListSkuDetail.size() > 0) {
			if (onComplete != null) {
				onComplete.run();
			}

			return;
		}

		// The query uses the ids collected by getListSku, with type "inapp".
		l.a_2 params = l.d();
		params.a(mListSkuId).a("inapp");
		mBillingClient.a(params.a(), new m() {
			@Override
			public void a(f billingResult, List<k> skuDetails) {
				if (billingResult.a() == 0 && skuDetails != null) {
					mListSkuDetail.clear();
					mListSkuDetail.addAll(skuDetails);

					if (onComplete != null) {
						onComplete.run();
					}
				} else {
					javaOnPurchase(-1, "", "");
				}
			}
		});
	}

	private void initiatePurchaseFlow(final String skuId) {
		executeServiceRequest(new Runnable() {
			@Override
			public void run() {
				// The match ignores case. If skuId is not among the cached details, no flow starts
				// and nothing is reported.
				for (k skuObj : mListSkuDetail) {
					if (skuObj.a().equalsIgnoreCase(skuId)) {
						final e billingFlowParams = e.j().a(skuObj).a();
						mBillingClient.a(mActivity, billingFlowParams);
						return;
					}
				}
			}
		});
	}

	/**
	 * Consumes the purchase and reports the result to the native side.
	 *
	 * @param purchaseToken token of the purchase to consume
	 * @param productId sku of the purchased product
	 */
	private void consumeAsync(final String purchaseToken, final String productId) {
		final h listener = new h() {
			@Override
			public void a(f billingResult, String purchaseToken) {
				if (billingResult.a() == 0) {
					// Handle the success of the consume operation.
					// The token was consumed, so we can:
					// - supply the buyer with the virtual item
					javaOnPurchase(1, productId, purchaseToken);
				} else {
					// Handle error responses
					javaOnPurchase(-1, "", "");
				}
			}
		};

		executeServiceRequest(new Runnable() {
			@Override
			public void run() {
				// Consume the purchase async
				g params = g.b()
						.a(purchaseToken)
						.a();
				mBillingClient.a(params, listener);
			}
		});
	}

	// set sku id
	private void getListSku(String listSku) {
		// The id list is set only once per instance. Example: "gem1--gem2-" gives [gem1, gem2],
		// because empty parts are dropped.
		if (mListSkuId.size() > 0) {
			return;
		}

		String[] listSkuId = listSku.split("-");
		for (String skuId : listSkuId) {
			if (skuId.length() != 0) {
				mListSkuId.add(skuId);
			}
		}
	}

	public static void purchaseWithConsumer(final String skuId, final String listSkuId) {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				getInstance().getListSku(listSkuId);
				getInstance().initiatePurchaseFlow(skuId);
			}
		});
	}

	public void javaOnPurchase(final int code, final String productId, final String purchaseToken) {
		// Each result waits 500 ms on the main thread, then moves to the GL thread where native
		// onPurchase runs.
		mHandler.postDelayed(new Runnable(){
			@Override
			public void run() {
				mActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						onPurchase(code, productId, purchaseToken);
					}
				});
			}
		}, 500);
	}

	// JNI
	public native void onPurchase(int code, String skuId, String purchaseToken);
}

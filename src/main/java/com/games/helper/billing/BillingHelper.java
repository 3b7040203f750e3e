package com.games.helper.billing;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.games.activities.GameActivity;

import java.util.ArrayList;
import java.util.List;

public class BillingHelper implements PurchasesUpdatedListener {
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
	private BillingClient mBillingClient = null;
	private boolean mIsServiceConnected = false;
	private List<SkuDetails> mListSkuDetail = new ArrayList<SkuDetails>(0);
	private List<String> mListSkuId = new ArrayList<String>(0);
	private Handler mHandler = null;

	public BillingHelper() {
		// init var
		mListSkuDetail.clear();
		mListSkuId.clear();

		// init object
		mBillingClient = BillingClient.newBuilder(mActivity).setListener(this).enablePendingPurchases().build();
		mHandler = new Handler(Looper.getMainLooper());
	}

	public void destroy() {
		// clear var
		mListSkuDetail.clear();
		mListSkuId.clear();

		// end connection
		if (mBillingClient != null && mBillingClient.isReady()) {
			mBillingClient.endConnection();
			mBillingClient = null;
		}
	}

	// purchase updates
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		// good payment
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
			for (Purchase purchase : purchases) {
				if (purchase.isAcknowledged()) {
					javaOnPurchase(1, purchase.getSku(), purchase.getPurchaseToken());
				} else {
					consumeAsync(purchase.getPurchaseToken(), purchase.getSku());
				}
			}
		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
			// Handle an error caused by a user cancelling the purchase flow.
		} else {
			// Handle any other error code.
			javaOnPurchase(-1, "", "");
		}
	}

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
		this.mBillingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					// The billing client is ready. We can query purchases here.
					mIsServiceConnected = true;
					querySkuDetailsAsyn(onConnected);
				}
			}

			@Override
			public void onBillingServiceDisconnected() {
				// Try to restart the connection on the next request to
				// Google Play by calling the startConnection() method.
				mIsServiceConnected = false;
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

		SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
		params.setSkusList(mListSkuId).setType("inapp");
		mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
			@Override
			public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null) {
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
				for (SkuDetails skuObj : mListSkuDetail) {
					if (skuObj.getSku().equalsIgnoreCase(skuId)) {
						final BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuObj).build();
						mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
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
		final ConsumeResponseListener listener = new ConsumeResponseListener() {
			@Override
			public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
				if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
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
				ConsumeParams params = ConsumeParams.newBuilder()
						.setPurchaseToken(purchaseToken)
						.build();
				mBillingClient.consumeAsync(params, listener);
			}
		});
	}

	// set sku id
	private void getListSku(String listSku) {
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

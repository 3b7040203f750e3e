// Stand-in for the AdMob SDK's entry point (ad services are not rebuilt here). Loads fill unless
// a test sets noFill, which makes every AdMob load fail with no-fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Supplier;

public class MobileAds {
    public static boolean noFill = false;
    public static final int ERROR_NO_FILL = 3;

    public static void initialize(Context context) {
        Log.i("MobileAds", "initialized for " + context.getPackageName());
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // The listener is read when the answer arrives, so one set after the load still hears it.
    static void load(Supplier<AdListener> listener) {
        post(() -> {
            if (noFill) {
                listener.get().onAdFailedToLoad(ERROR_NO_FILL);
            } else {
                listener.get().onAdLoaded();
            }
        });
    }
}

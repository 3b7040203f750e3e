// Stand-in for the Audience Network SDK's entry point. Loads fill unless a test sets noFill,
// which makes every Audience Network load answer onError; answers are posted on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.function.Supplier;

public class AudienceNetworkAds {
    public static boolean noFill = false;

    public static void initialize(Context context) {
        Log.i("AudienceNetworkAds", "initialized for " + context.getPackageName());
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // The listener is read when the answer arrives, so one set after the load still hears it.
    static void load(Ad ad, Supplier<? extends AdListener> listener) {
        post(() -> {
            if (noFill) {
                listener.get().onError(ad, AdError.NO_FILL);
            } else {
                listener.get().onAdLoaded(ad);
            }
        });
    }
}

// Stand-in for the Vungle SDK: init and loads answer, posted on the main looper; a placement can
// play once it has loaded, until it has played; a play reports start, reward, then end.
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class Vungle {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> loaded = new HashSet<>();

    public static void init(String appId, Context context, final InitCallback callback) {
        handler.post(callback::onSuccess);
    }

    public static boolean canPlayAd(String placementId) {
        return loaded.contains(placementId);
    }

    public static void loadAd(final String placementId, final LoadAdCallback callback) {
        handler.post(() -> {
            loaded.add(placementId);
            callback.onAdLoad(placementId);
        });
    }

    public static void playAd(final String placementId, Object config, final PlayAdCallback callback) {
        // Plays even if never loaded; Vungle reports onError instead.
        loaded.remove(placementId);
        handler.post(() -> callback.onAdStart(placementId));
        handler.post(() -> callback.onAdRewarded(placementId));
        handler.post(() -> callback.onAdEnd(placementId));
    }
}

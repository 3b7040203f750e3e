// Stand-in for the Unity Ads SDK: placements become ready a moment after initialize (posted on
// the main looper); show() reports the start, then a completed finish, to every listener.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { NOT_INITIALIZED }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static boolean ready;

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        handler.post(() -> ready = true);
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    /**
     * placementId is ignored; Unity Ads tracks readiness per placement.
     */
    public static boolean isReady(String placementId) {
        return ready;
    }

    public static void show(Activity activity, final String placementId) {
        for (final IUnityAdsListener listener : listeners) {
            handler.post(() -> listener.onUnityAdsStart(placementId));
            handler.post(() -> listener.onUnityAdsFinish(placementId, FinishState.COMPLETED));
        }
    }
}

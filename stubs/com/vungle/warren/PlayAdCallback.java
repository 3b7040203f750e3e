// Stand-in for the Vungle SDK's play callback; onAdEnd(placement, completed, clicked) is the
// older end.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdRewarded(String placementId);

    void onAdEnd(String placementId);

    void onAdClick(String placementId);

    void onAdLeftApplication(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean clicked);

    void onError(String placementId, VungleException error);
}

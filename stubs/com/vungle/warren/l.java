// Stand-in for the Vungle SDK's load callback: a(placement) loaded, a(placement, error) failed.
package com.vungle.warren;

import com.vungle.warren.error.a_2;

public interface l {
    void a(String placementId);

    void a(String placementId, a_2 error);
}

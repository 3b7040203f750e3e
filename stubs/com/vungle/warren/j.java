// Stand-in for the Vungle SDK's init callback: a() success, a(placement) auto-cached, a(error).
package com.vungle.warren;

import com.vungle.warren.error.a_2;

public interface j {
    void a();

    void a(String placementId);

    void a(a_2 error);
}

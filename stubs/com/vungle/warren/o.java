// Stand-in for the Vungle SDK's play callback: b start, c rewarded, d end, e clicked,
// f left the app, a(placement, completed, clicked) the older end, a(placement, error) failed.
package com.vungle.warren;

import com.vungle.warren.error.a_2;

public interface o {
    void b(String placementId);

    void c(String placementId);

    void d(String placementId);

    void e(String placementId);

    void f(String placementId);

    void a(String placementId, boolean completed, boolean clicked);

    void a(String placementId, a_2 error);
}

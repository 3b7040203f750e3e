// Stand-in for the Play billing client (billing services are not rebuilt here). It connects,
// lists a detail for each requested sku and consumes any token, each answer posted on the main
// looper. A billing flow answers unpaid (ERROR, no purchase) unless a test sets pay; then it
// delivers one unacknowledged purchase of the chosen sku with a token made for it.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class b_2 {
    public static final int OK = 0;
    public static final int ERROR = 6;
    public static boolean pay = false;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final j listener;
    private boolean ready;

    private b_2(j listener) {
        this.listener = listener;
    }

    public static a_2 a(Context context) {
        return new a_2();
    }

    public boolean a() {
        return ready;
    }

    public void b() {
        ready = false;
    }

    public void a(final d stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.a(new f(OK));
        });
    }

    public void a(l params, final m responseListener) {
        final List<k> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new k(sku));
        }
        handler.post(() -> responseListener.a(new f(OK), details));
    }

    public void a(Activity activity, final e params) {
        handler.post(() -> {
            if (pay) {
                String token = UUID.randomUUID().toString();
                listener.onPurchasesUpdated(new f(OK), Collections.singletonList(new i(params.sku.a(), token, false)));
            } else {
                listener.onPurchasesUpdated(new f(ERROR), null);
            }
        });
    }

    public void a(final g params, final h consumeListener) {
        handler.post(() -> consumeListener.a(new f(OK), params.token));
    }

    public static class a_2 {
        private j listener;

        public a_2 a(j listener) {
            this.listener = listener;
            return this;
        }

        // Pending purchases are always enabled here.
        public a_2 a() {
            return this;
        }

        public b_2 b() {
            return new b_2(listener);
        }
    }
}

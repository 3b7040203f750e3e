// Stand-in for the game's C++ side: Robolectric shadows that implement every native method of
// com.games (registered with shadows= in robolectric.properties). Each call is logged and kept
// in calls, as "name(arg, ...)", for tests and the launcher to read. The render scale is a plain 1.
package org.cocos2dx.cpp;

import android.util.Log;

import com.games.facebook.FBHelper;
import com.games.helper.GameHelper;
import com.games.helper.ads.AdsHelper;
import com.games.helper.billing.BillingHelper;
import com.games.helper.fir.FIRDatabaseHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeSide {
    public static final List<String> calls = new ArrayList<>();

    static void record(String name, Object... args) {
        String call = name + "(" + Arrays.toString(args).replaceAll("^\\[|\\]$", "") + ")";
        calls.add(call);
        Log.i("NativeSide", call);
    }

    @Implements(GameHelper.class)
    public static class Game {
        @Implementation
        protected void onChangeNetwork(int status) { record("onChangeNetwork", status); }

        @Implementation
        protected float getRenderScaleY() { return 1f; }

        @Implementation
        protected void ongtin(int type) { record("ongtin", type); }
    }

    @Implements(AdsHelper.class)
    public static class Ads {
        @Implementation
        protected void onShowFull(int state, int type) { record("onShowFull", state, type); }

        @Implementation
        protected void onShowGift(int state, int type) { record("onShowGift", state, type); }
    }

    @Implements(FBHelper.class)
    public static class Facebook {
        @Implementation
        protected void onLogin(int status, String userId, String token, String name, String pic) {
            record("onLogin", status, userId, token, name, pic);
        }

        @Implementation
        protected void onAppinvite(boolean result) { record("onAppinvite", result); }

        @Implementation
        protected void onGameinvite(String data) { record("onGameinvite", data); }
    }

    @Implements(BillingHelper.class)
    public static class Billing {
        @Implementation
        protected void onPurchase(int code, String skuId, String purchaseToken) {
            record("onPurchase", code, skuId, purchaseToken);
        }
    }

    @Implements(FIRDatabaseHelper.class)
    public static class Database {
        @Implementation
        protected void onGetConfig(String headerForget, String syntaxForget, String useDomain, String hotNum, String linkPolicy) {
            record("onGetConfig", headerForget, syntaxForget, useDomain, hotNum, linkPolicy);
        }
    }
}

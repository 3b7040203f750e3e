// Stand-in for the Facebook SDK's login manager (sign-in is not rebuilt here). a(Activity, perms)
// starts the sign-in screen for result; its result (RESULT_OK with "id", "name" and "token", or
// RESULT_CANCELED) comes back through the callback manager to the registered callback. On a first
// login the profile arrives a moment later, posted on the main looper. b() logs out.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.a_2;
import com.facebook.e;
import com.facebook.g;
import com.facebook.w;

import java.util.ArrayList;
import java.util.Collection;

public class m {
    static final int REQUEST_CODE = 9001;
    private static m instance;
    private i behavior;

    public static m a() {
        if (instance == null) {
            instance = new m();
        }
        return instance;
    }

    public void a(i behavior) {
        this.behavior = behavior;
    }

    public void a(e callbackManager, final g<o> callback) {
        callbackManager.a(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                callback.a();
                return;
            }
            a_2 token = new a_2(data.getStringExtra("token"));
            a_2.a(token);
            final w profile = new w(data.getStringExtra("id"), data.getStringExtra("name"));
            if (w.a() == null) {
                new Handler(Looper.getMainLooper()).post(() -> w.a(profile));
            } else {
                w.a(profile);
            }
            callback.a(new o(token));
        });
    }

    public void a(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN")
                .putExtra("behavior", behavior.name())
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void b() {
        a_2.a(null);
        w.a(null);
    }
}

// Stand-in for the Facebook SDK's login manager (sign-in is not rebuilt here).
// logInWithReadPermissions starts the sign-in screen for result; its result (RESULT_OK with "id",
// "name" and "token", or RESULT_CANCELED) comes back through the callback manager to the
// registered callback. On a first login the profile arrives a moment later, posted on the main
// looper.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    static final int REQUEST_CODE = 9001;
    private static LoginManager instance;
    /**
     * Null until setLoginBehavior is called, unlike the SDK, which starts at NATIVE_WITH_FALLBACK.
     */
    private LoginBehavior behavior;

    public static LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void setLoginBehavior(LoginBehavior behavior) {
        this.behavior = behavior;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
                return;
            }
            AccessToken token = new AccessToken(data.getStringExtra("token"));
            AccessToken.setCurrentAccessToken(token);
            final Profile profile = new Profile(data.getStringExtra("id"), data.getStringExtra("name"));
            if (Profile.getCurrentProfile() == null) {
                new Handler(Looper.getMainLooper()).post(() -> Profile.setCurrentProfile(profile));
            } else {
                Profile.setCurrentProfile(profile);
            }
            callback.onSuccess(new LoginResult(token));
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN")
                .putExtra("behavior", behavior.name())
                .putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }
}

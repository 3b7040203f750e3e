/*
 * Bridges Facebook login and game requests to native game code through a lazily created singleton.
 * init must run first, because it stores the activity and the CallbackManager that login,
 * gameInvite and the result helpers rely on. The host activity must forward its results to
 * onActivityResult, or no Facebook callback fires. Outcomes go back through the native onLogin and
 * onGameinvite methods, and each is run on the Cocos2dx GL thread.
 */
package com.games.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FBHelper {

    /**
     * Set by init and cast to Cocos2dxActivity when results are posted, so it must be the game
     * activity.
     */
    private Activity mContext = null;

    private static FBHelper mInstance = null;
    private CallbackManager mCallbackManager = null;
    private ProfileTracker mProfileTracker = null;

    // Permission to ask user for posting new article to facebook
    private final static List<String> PERMISSIONS = Arrays.asList("publish_actions");

    private FBHelper(){}

    public static FBHelper getInstance(){
        if(mInstance == null){
            mInstance = new FBHelper();
        }
        return mInstance;
    }

    public void init(Activity c, Bundle savedInstanceState){
        mContext = c;

        // Each init makes a fresh CallbackManager. The login callback below and later game-request
        // callbacks are registered on it.
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_WITH_FALLBACK);

        // Success with a known profile reports status 1 with id, token and name. Cancel and error
        // report status 0 with empty strings.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult> () {
            @Override
            public void onSuccess (LoginResult loginResult) {
                Profile profile = Profile.getCurrentProfile();
                if (profile == null) {
                    // Wait for the profile to be loaded before reporting the login
                    mProfileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged (Profile oldProfile, Profile currentProfile) {
                            if (currentProfile != null) {
                                // The token comes from the current access token instead of
                                // loginResult, because this runs later, inside the tracker.
                                javaOnLogin(1, currentProfile.getId(), AccessToken.getCurrentAccessToken().getToken(), currentProfile.getName(), "");
                            } else {
                                javaOnLogin(0, "", "", "", "");
                            }
                            // Tracking stops after the first change, so a login is reported only
                            // once.
                            mProfileTracker.stopTracking();
                        }
                    };
                } else {
                    javaOnLogin(1, profile.getId(), loginResult.getAccessToken().getToken(), profile.getName(), "");
                }
            }

            @Override
            public void onCancel () {
                javaOnLogin(0, "", "", "", "");
            }

            @Override
            public void onError (FacebookException e) {
                javaOnLogin(0, "", "", "", "");
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mCallbackManager != null) mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void login(){
        // Asks only for public_profile, using the activity stored by init. The outcome arrives
        // through the callback registered in init.
        LoginManager.getInstance().logInWithReadPermissions(getInstance().mContext, Arrays.asList("public_profile"));
    }

    public static void logOut(Activity c){
        LoginManager.getInstance().logOut();
    }

    public static boolean isLogin(){
        return false;
    }

    public static final String URL_GET_AVATAR = "https://graph.facebook.com/%s/picture?type=large&width=200&height=200";

    /**
     * Fills the %s in URL_GET_AVATAR with userId. For example, "42" becomes the path segment just
     * before "/picture".
     */
    public static String getUrlAvatar(String userId){
        return String.format(URL_GET_AVATAR, userId);
    }

    /**
     * Implemented in native code. The helpers below call these only from the GL thread.
     */
    public native void onLogin(int status, String userId, String token, String name, String pic);
    public native void onAppinvite(boolean result);
    public native void onGameinvite(String data);

    public static final int AUTH_FRIENDS_LEADERBOARD_ACTIVITY_CODE = 102;
    public static final int AUTH_PUBLISH_ACTIONS_SCORES_ACTIVITY_CODE = 103;
    private static int typeAuth = 2;

    /**
     * Makes two hops: a post to the main looper after 50 ms, then a post to the GL thread where
     * onLogin runs. mContext must already be set by init.
     */
    public void javaOnLogin(final int status, final String userId, final String token, final String name, final String pic){
        Handler handler = new Handler(getInstance().mContext.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Cocos2dxActivity activity = (Cocos2dxActivity) getInstance().mContext;
                activity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        onLogin(status, userId, token, name, pic);
                    }
                });
            }
        }, 50);
    }

    /**
     * Unlike javaOnLogin, this posts straight to the GL thread with no delay.
     */
    public void javaOnGameinvite (final List<String> listId){
        Cocos2dxActivity activity = (Cocos2dxActivity) getInstance().mContext;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                if(listId == null || listId.size() == 0){
                    onGameinvite("");
                }
                else{
                    // Recipient ids joined with "|"
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("");
                    for (String id : listId) {
                        // Each id is followed by "|", so ["a","b"] becomes "a|b|" with a trailing
                        // separator. A null or empty list sends "".
                        stringBuilder.append(id).append("|");
                    }
                    onGameinvite(stringBuilder.toString());
                }
            }
        });
    }

    public static void gameInvite(){
        GameRequestContent content = new GameRequestContent.Builder()
                .setMessage("Play with me")
                .setTitle("Play with me")
                .build();

        GameRequestDialog dialog = new GameRequestDialog(getInstance().mContext);
        // The dialog opens only when canShow(content) returns true. Otherwise nothing is reported back
        // to native code.
        if (dialog.canShow(content)) {
            // The callback is registered on the shared CallbackManager, so the result comes back
            // through the forwarded onActivityResult.
            dialog.registerCallback(getInstance().mCallbackManager, new FacebookCallback<GameRequestDialog.Result>() {
                @Override
                public void onSuccess(GameRequestDialog.Result result) {
                    // A null result is reported the same way as cancel and error, as an empty
                    // string.
                    if(result != null)
                        getInstance().javaOnGameinvite(result.getRequestRecipients());
                    else
                        getInstance().javaOnGameinvite(null);
                }

                @Override
                public void onCancel() {
                    getInstance().javaOnGameinvite(null);
                }

                @Override
                public void onError(FacebookException error) {
                    getInstance().javaOnGameinvite(null);
                }
            });
            dialog.show(content);
        }
    }

}

package com.games.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.e;
import com.facebook.g;
import com.facebook.login.i;
import com.facebook.login.m;
import com.facebook.login.o;
import com.facebook.w;
import com.facebook.z;

import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * This is a singleton. init must run before login, gameInvite or any callback, since they all read
 * mContext.
 */
public class FBHelper {

    private Activity mContext = null;

    private static FBHelper mInstance = null;
    private e mCallbackManager = null;
    private z mProfileTracker = null;

    // Permission to ask user for posting new article to facebook
    private final static List<String> PERMISSIONS = Arrays.asList("publish_actions");

    private FBHelper(){}

    public static FBHelper getInstance(){
        if(mInstance == null){
            mInstance = new FBHelper();
        }
        return mInstance;
    }

    /**
     * c must be a Cocos2dxActivity, because the callbacks cast mContext to one.
     */
    public void init(Activity c, Bundle savedInstanceState){
        mContext = c;

        mCallbackManager = e.a_2.a();
        m.a().a(i.NATIVE_WITH_FALLBACK);

        m.a().a(mCallbackManager, new g<o> () {
            @Override
            public void a (o loginResult) {
                w profile = w.a();
                // With no profile yet, the login is reported from the tracker once a profile
                // change arrives.
                if (profile == null) {
                    // Wait for the profile to be loaded before reporting the login
                    mProfileTracker = new z() {
                        @Override
                        protected void a (w oldProfile, w currentProfile) {
                            if (currentProfile != null) {
                                // A status of 1 carries the id, token and name. A status of 0 is
                                // used for failure, cancel or a missing profile, with empty
                                // strings.
                                javaOnLogin(1, currentProfile.c(), com.facebook.a_2.a().d(), currentProfile.d(), "");
                            } else {
                                javaOnLogin(0, "", "", "", "");
                            }
                            mProfileTracker.b();
                        }
                    };
                } else {
                    javaOnLogin(1, profile.c(), loginResult.a().d(), profile.d(), "");
                }
            }

            @Override
            public void a () {
                javaOnLogin(0, "", "", "", "");
            }

            @Override
            public void a (com.facebook.i e) {
                javaOnLogin(0, "", "", "", "");
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(mCallbackManager != null) mCallbackManager.a(requestCode, resultCode, data);
    }

    public static void login(){
        m.a().a(getInstance().mContext, Arrays.asList("public_profile"));
    }

    public static void logOut(Activity c){
        m.a().b();
    }

    /**
     * This always returns false, whatever the session state.
     */
    public static boolean isLogin(){
        return false;
    }

    /**
     * %s takes the user id, and the picture is requested at 200x200.
     */
    public static final String URL_GET_AVATAR = "https://graph.facebook.com/%s/picture?type=large&width=200&height=200";

    public static String getUrlAvatar(String userId){
        return String.format(URL_GET_AVATAR, userId);
    }

    public native void onLogin(int status, String userId, String token, String name, String pic);
    public native void onAppinvite(boolean result);
    public native void onGameinvite(String data);

    public static final int AUTH_FRIENDS_LEADERBOARD_ACTIVITY_CODE = 102;
    public static final int AUTH_PUBLISH_ACTIONS_SCORES_ACTIVITY_CODE = 103;
    /**
     * typeAuth is never read in this class.
     */
    private static int typeAuth = 2;

    public void javaOnLogin(final int status, final String userId, final String token, final String name, final String pic){
        // The call waits 50 ms on the main looper, then hops to the GL thread, so the native
        // onLogin always runs on the GL thread.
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

    public void javaOnGameinvite (final List<String> listId){
        Cocos2dxActivity activity = (Cocos2dxActivity) getInstance().mContext;
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty list is reported as an empty string.
                if(listId == null || listId.size() == 0){
                    onGameinvite("");
                }
                else{
                    // Recipient ids joined with "|"
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("");
                    for (String id : listId) {
                        // Every id is followed by "|", including the last one; for example,
                        // ["a","b"] becomes "a|b|".
                        stringBuilder.append(id).append("|");
                    }
                    onGameinvite(stringBuilder.toString());
                }
            }
        });
    }

    public static void gameInvite(){
        com.facebook.share.b.a_2 content = new com.facebook.share.b.a_2.b_2()
                .a("Play with me")
                .b("Play with me")
                .a();

        com.facebook.share.c.a_2 dialog_dialog = new com.facebook.share.c.a_2(getInstance().mContext);
        // The dialog opens only when a(content) returns true. Otherwise nothing is reported back
        // to native code.
        if (dialog_dialog.a(content)) {
            // Success, cancel and error all reply through javaOnGameinvite. Only a success with a
            // non-null result passes ids.
            dialog_dialog.a(getInstance().mCallbackManager, new g<com.facebook.share.c.a_2.a_3>() {
                @Override
                public void a(com.facebook.share.c.a_2.a_3 result) {
                    if(result != null)
                        getInstance().javaOnGameinvite(result.a());
                    else
                        getInstance().javaOnGameinvite(null);
                }

                @Override
                public void a() {
                    getInstance().javaOnGameinvite(null);
                }

                @Override
                public void a(com.facebook.i error) {
                    getInstance().javaOnGameinvite(null);
                }
            });
            dialog_dialog.b(content);
        }
    }

}

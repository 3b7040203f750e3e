/*
 * Hosts the Cocos2dx game and ties the game's helper singletons to the Android activity lifecycle.
 * Only the task-root instance does setup: it publishes itself in the static appActivity, reads a
 * device id, stores notification resource ids in preferences, creates the notification channel,
 * and starts Facebook, Firebase Analytics and network-change listening. Resume and pause are
 * forwarded to the ads helper, and the first resume also triggers one network check. Activity
 * results go to GameHelper first and then to Facebook. Only the instance that did the setup
 * releases the helpers and clears appActivity when it is destroyed.
 */
package com.games.activities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.games.facebook.FBHelper;
import com.games.helper.GameHelper;
import com.games.helper.ads.AdsHelper;
import com.games.helper.billing.BillingHelper;
import com.games.prefs.PrefsManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import game.co.tuong.online.co.up.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {

    /**
     * Static handle to the root instance, read by getDeviceId_2 and by the onDestroy ownership
     * check; it is null before setup and after the owner is destroyed.
     */
    public static GameActivity appActivity = null;
    protected Context mGlobalContext;

    protected String deviceId = "";
    private boolean isDetectNetwork = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setEnableVirtualButton(true);
        super.onCreate(savedInstanceState);

        // An instance that is not the task root finishes at once, handing back to the root, and skips
        // all setup below, so appActivity and the helpers stay bound to the root instance.
        if(!isTaskRoot()) { finish(); return; }
        // Set before loadDeviceId, because that method's fallback reads the content resolver
        // through appActivity.
        appActivity = this;

        mGlobalContext = this.getApplicationContext();

        loadDeviceId();
        initNotify();
        createNotificationChannel();

        // FBHelper keeps this activity and later casts it to Cocos2dxActivity to post login and
        // invite results to the GL thread.
        FBHelper.getInstance().init(this, savedInstanceState);

        FirebaseAnalytics.getInstance(this);

        // Paired with unRegisterNetworkChange in onDestroy, which runs only for the instance that
        // registered here.
        GameHelper.getInstance().registerNetworkChange(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AdsHelper.getInstance().onResume();

        // The flag is per instance, so detectNetwork runs on the first resume only, not on every
        // return to the foreground.
        if(!isDetectNetwork) {
            isDetectNetwork = true;
            GameHelper.getInstance().detectNetwork();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdsHelper.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppEventsLogger.onContextStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // When GameHelper reports that it consumed the result, neither Facebook nor the base class
        // sees it.
        if(GameHelper.getInstance().onAcResult(requestCode, resultCode, data)) return;
        // Facebook login and game-request callbacks fire only if results are passed into its
        // CallbackManager here.
        FBHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that set the helpers up tears them down.
        if(appActivity != this) return;
        GameHelper.getInstance().unRegisterNetworkChange(this);
        BillingHelper.getInstance().destroy();
        AdsHelper.getInstance().onDestroy();
        appActivity = null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Saves the notification resource ids under fixed keys in the default preferences. Each put is
     * committed at once, and the values are rewritten on every root creation, so they always match
     * the ids of the installed build.
     */
    private void initNotify(){
        PrefsManager.getInstance(this)
                .putInt2("R_icon", R.mipmap.ic_launcher)
                .putInt2("R_tickerTextId", R.string.app_name)
                .putInt2("R_layoutId", R.layout.layout_custome_notify)
                .putInt2("R_noti_ivId", R.id.noti_iv)
                .putInt2("R_noti_titleId", R.id.noti_title)
                .putInt2("R_tv_tvtId", R.string.app_name)
                .putInt2("R_noti_contentId", R.id.noti_content)
        ;
    }

    /**
     * Each signing certificate is hashed with SHA-1 and Base64-encoded. Base64.DEFAULT appends
     * a newline. Only the last signature's hash is returned, and null on any failure.
     */
    public String printKeyHash() {
        String key = null;
        try {
            String packageName = getApplicationContext().getPackageName();
            PackageInfo packageInfo = getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_SIGNATURES);
            Log.e("Package Name=", getApplicationContext().getPackageName());

            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                key = new String(Base64.encode(md.digest(), Base64.DEFAULT));
                Log.e("Key Hash=", key);
            }
        } catch (PackageManager.NameNotFoundException e1) {
            Log.e("Name not found", e1.toString());
        } catch (NoSuchAlgorithmException e) {
            Log.e("No such an algorithm", e.toString());
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

        return key;
    }

    /**
     * Reads the static appActivity, so a call before root setup or after its destroy throws a
     * NullPointerException.
     */
    public static String getDeviceId_2() {
        return appActivity.deviceId;
    }
    /**
     * Tries the telephony device id first. Any exception, such as the SecurityException thrown
     * when phone-state permission is missing, falls back to the secure ANDROID_ID setting.
     */
    private void loadDeviceId() {

        TelephonyManager telephonyManager;
        try {
            telephonyManager = (TelephonyManager) getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = telephonyManager.getDeviceId();
        } catch (Exception e) {
            System.out.println(e.toString());
            deviceId = Settings.Secure.getString(appActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    /**
     * The channel id comes from a resource. Creating a channel with an id that already exists does
     * not add a duplicate, so running this on every launch is harmless.
     */
    private void createNotificationChannel() {
        // NotificationChannel exists only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(getString(R.string.channel_id), name, importance);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }
}

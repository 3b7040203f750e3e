/*
 * Bridges a native game engine to Android services: it opens store pages, web links, the dialer,
 * the SMS composer and share sheets, logs Facebook and Firebase analytics events, and keeps two
 * counters on external storage. Almost every method is static and works through mActivity, the
 * activity captured when the class loads. Network status and SMS results travel back to native
 * code by posting onChangeNetwork or ongtin onto the GL thread. The singleton instance holds the
 * network receiver, and register and unregister calls for it must use the same activity.
 */
package com.games.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.c.NetworkChangeReceiver;
import com.c.b_2;
import com.facebook.appevents.AppEventsLogger;
import com.games.activities.GameActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import game.co.tuong.online.co.up.R;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class GameHelper {
    /**
     * Created lazily by getInstance; the native callbacks are instance methods, so detectNetwork
     * and onAcResult reach native code through this one object.
     */
    private static GameHelper mInstance = null;
    /**
     * Read once, when the class is initialized, so GameActivity.appActivity must already be set by
     * then; later changes to appActivity are not seen here.
     */
    private static Activity mActivity = GameActivity.appActivity;
    /**
     * Request code passed to startActivityForResult in gtin and matched in onAcResult to tell the
     * SMS result apart from other activity results.
     */
    private static final int RESULT_SEND_SMS = 8002;
    /**
     * The receiver currently registered, or null; registerNetworkChange replaces it and
     * unRegisterNetworkChange clears it.
     */
    private NetworkChangeReceiver mReceiNetworkChange = null;

    public static GameHelper getInstance() {
        if (mInstance == null)
            mInstance = new GameHelper();
        return mInstance;
    }

    private GameHelper() {
    }

    public static void openWeb(String url) {
        // Create the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Ensure there is something to receive it locally.
        try {
            // If no installed app can view the URL, the exception is swallowed and the call does
            // nothing.
            mActivity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {

        }
    }

    public static void gotoStore(String pkg) {
        // The market scheme opens the store app directly; if no app handles it, the catch below
        // falls back to the web page for the same package id.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        try {
            mActivity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            // This fallback call is not guarded, so if nothing can open the web URL either,
            // ActivityNotFoundException reaches the caller.
            mActivity.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    public static void rate() {
        // Same market-then-web fallback as gotoStore, but for this app's own package name.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.getPackageName()));
        try {
            mActivity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            mActivity.startActivity(
                    new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + mActivity.getPackageName())));
        }
    }

    public static void gtin(String number, String amount) {
        // The smsto URI with ACTION_SENDTO opens a messaging app with the recipient and the
        // sms_body text filled in; the user still sends the message there.
        Uri uri = Uri.parse("smsto:" + number);
        Intent it = new Intent(Intent.ACTION_SENDTO, uri);
        it.putExtra("sms_body", amount);
        // exit_on_sent asks the messaging app to return here after sending, so that onAcResult
        // receives request code 8002.
        it.putExtra("exit_on_sent", true);
        try {
            mActivity.startActivityForResult(it, RESULT_SEND_SMS);
        } catch (Exception e) {
            // Any failure to launch, not only a missing messaging app, ends up showing this toast.
            Toast.makeText(mActivity, "Your sms has failed...", Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public static void goid(String strPhone) {
        // ACTION_DIAL only fills in the dialer with the number and places no call; there is no
        // catch, so a missing dialer throws to the caller.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + strPhone));
        mActivity.startActivity(callIntent);
    }

    public static void shareApp() {
        // Builds this app's store web link from its own package name; shareLinkApp does the same
        // with a link supplied by the caller.
        String shareLink = "https://play.google.com/store/apps/details?id=" + mActivity.getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, shareLink);
        // The chooser lets the user pick the target app each time instead of reusing a default.
        mActivity.startActivity(Intent.createChooser(intent, "Share link using"));
    }

    public static void shareLinkApp(String shareLink) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, mActivity.getResources().getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, shareLink);
        mActivity.startActivity(Intent.createChooser(intent, "Share link using"));
    }

    public static void addNotify(long time, String text) {
        // A new b_2 is created for each call, with the activity, time and text passed through
        // unchanged.
        new b_2().schedule(mActivity, time, text);
    }

    /**
     * Implemented in native code; detectNetwork calls it with 0 for no network, 1 for Wi-Fi or 2
     * for mobile data.
     */
    public native void onChangeNetwork(int status);

    public native float getRenderScaleY();

    public static void setSleepMode(final boolean isSleep) {
        // Window flags have to be changed on the UI thread, so the work is posted there; callers
        // may run on the GL thread.
        GameActivity.appActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    // true clears FLAG_KEEP_SCREEN_ON, which lets the screen turn off; false sets
                    // the flag, which keeps it on.
                    if (isSleep)
                        mActivity.getWindow().clearFlags(
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    else {
                        mActivity.getWindow().addFlags(
                                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    }
                } catch (Exception e) {
                }

            }
        });

    }

    public static boolean checkInstallStep1(String pkg) {
        PackageManager pm = mActivity.getPackageManager();
        boolean app_installed = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, and
            // that is the only way this method returns false.
            pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    public static boolean checkInstallStep2(String pkg) {
        // Gives the same answer as checkInstallStep1.
        return checkInstallStep1(pkg);
    }

    public static void sendCustomAppEventViaFB(String eventName) {
        // Dots become underscores and names of 40 or more characters are cut to their first 39;
        // for example, "level.win" is logged as "level_win".
        eventName = eventName.replace(".", "_");
        if (eventName.length() >= 40) {
            eventName = eventName.substring(0, 39);
        }
        AppEventsLogger newLogger = AppEventsLogger.newLogger(mActivity);
        newLogger.logEvent(eventName);
    }

    public static void logFIREventSelectContent(String strContentType, String strItemID) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, strItemID);
        // The content type goes into both ITEM_NAME and CONTENT_TYPE; strItemID goes only into
        // ITEM_ID.
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, strContentType);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, strContentType);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

    public static void logFIREventPurchaseRefund(String strItemId, float price, String strTransID) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, strTransID);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, strItemId);
        // The price is stored as a float under VALUE, together with the transaction id and the
        // item id.
        bundle.putFloat(FirebaseAnalytics.Param.VALUE, price);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE_REFUND, bundle);
    }

    public static void logFIREventLevelUp(int level, String strCharacter) {
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.LEVEL, level);
        bundle.putString(FirebaseAnalytics.Param.CHARACTER, strCharacter);
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LEVEL_UP, bundle);
    }

    /**
     * The arguments come as value then key, the reverse of setUserProperty's order, so callers
     * must pass them in this order.
     */
    public static void FIRSetUserPropertyString(String strValue, String strKey) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        firebaseAnalytics.setUserProperty(strKey, strValue);
    }

    public static void FIRscribeToTopic(String strChanel) {
        // The subscription finishes asynchronously and its result is not observed here.
        FirebaseMessaging.getInstance().subscribeToTopic(strChanel);
    }

    /**
     * Writes the same two ints to three separate files, each in its own try block, so a failure at
     * one location does not stop the writes to the others.
     */
    public static void writeCountFireChess(int fire1, int fire2) {
        try {
            File sdcard = Environment.getExternalStorageDirectory();
            String root = sdcard.getAbsolutePath();
            try {
                String strFolderAndroid = root + "/Android" + "/data";
                String strFolderDataFireChess = root + "/Android" + "/data" + "/com.chess";
                File fAndroid = new File(strFolderAndroid);
                // mkdirs creates any missing parent folders and simply returns false when a folder
                // already exists.
                fAndroid.mkdirs();
                File fDataFireChess = new File(strFolderDataFireChess);
                fDataFireChess.mkdirs();
                writeCountFire(root + "/Android" + "/data" + "/com.chess" + "/data.dat", fire1, fire2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String strFolderAndroid = root + "/system";
                String strFolderDataFireChess = root + "/system" + "/data";
                String strFolderRoot = root + "/system" + "/data" + "/com.chess";
                File fAndroid = new File(strFolderAndroid);
                fAndroid.mkdirs();
                File fDataFireChess = new File(strFolderDataFireChess);
                fDataFireChess.mkdirs();
                File fRoot = new File(strFolderRoot);
                fRoot.mkdirs();
                writeCountFire(root + "/system" + "/data" + "/com.chess" + "/data.dat", fire1, fire2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String strFolderAndroid = root + "/.system";
                String strFolderDataFireChess = root + "/.system" + "/data";
                String strFolderRoot = root + "/.system" + "/data" + "/com.chess";
                File fAndroid = new File(strFolderAndroid);
                fAndroid.mkdirs();
                File fDataFireChess = new File(strFolderDataFireChess);
                fDataFireChess.mkdirs();
                File fRoot = new File(strFolderRoot);
                fRoot.mkdirs();
                writeCountFire(root + "/.system" + "/data" + "/com.chess" + "/data.dat", fire1, fire2);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getCountFireChess() {
        int count[] = null;
        try {
            File sdcard = Environment.getExternalStorageDirectory();
            String root = sdcard.getAbsolutePath();
            try {
                // Locations are tried in the order they are written; a later file is read only
                // when every earlier one was missing or unreadable.
                count = getCountFire(root + "/Android" + "/data" + "/com.chess" + "/data.dat");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (count == null) {
                try {
                    count = getCountFire(root + "/system" + "/data" + "/com.chess" + "/data.dat");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (count == null) {
                try {
                    count = getCountFire(root + "/.system" + "/data" + "/com.chess" + "/data.dat");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-null result from getCountFire always holds two values; for example, stored values
        // 5 and 3 give "5,3", and no readable file gives "0,0".
        if (count != null && count.length == 2) {
            return String.format("%d,%d", count[0], count[1]);
        } else {
            return "0,0";
        }
    }

    /**
     * Returns null when the file is missing or holds fewer than 8 bytes, because the exception is
     * caught and count stays null.
     */
    private static int[] getCountFire(String strPath) {
        int[] count = null;
        File file = new File(strPath);
        try (FileInputStream fis = new FileInputStream(file);
             DataInputStream dis = new DataInputStream(fis)) {
            // DataInputStream reads each int as four big-endian bytes, matching what
            // writeCountFire writes.
            int fire1 = dis.readInt();
            int fire2 = dis.readInt();
            count = new int[2];
            count[0] = fire1;
            count[1] = fire2;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    private static void writeCountFire(String strPath, int fire1, int fire2) {
        File file = new File(strPath);
        // FileOutputStream truncates an existing file, so each write leaves exactly 8 bytes.
        try (FileOutputStream fos = new FileOutputStream(file);
             DataOutputStream dos = new DataOutputStream(fos)) {
            dos.writeInt(fire1);
            dos.writeInt(fire2);
            dos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openNewGame(String pkg) {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        try {
            mActivity.startActivity(marketIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    public static void openOtherVersion(String strMarketUrl) {
        // The argument is placed after "id=", just like a package name is in openNewGame.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strMarketUrl));
        try {
            mActivity.startActivity(marketIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + strMarketUrl)));
        }
    }

    public static String getGCMID() {
        return "";
    }

    public void openDeveloper(String strDevPkgName) {
        // Uses the store's developer page instead of an app page, and the web fallback uses https.
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + strDevPkgName));
        try {
            mActivity.startActivity(marketIntent);
        } catch (android.content.ActivityNotFoundException anfe) {
            mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + strDevPkgName)));
        }
    }

    public void detectNetwork() {
        Log.d("app", "detectNetwork");
        ConnectivityManager cm =
                (ConnectivityManager) GameActivity.appActivity.getSystemService(Context.CONNECTIVITY_SERVICE);

        boolean isWiFi = false;
        boolean isData = false;
        // Wi-Fi and mobile are checked separately; connecting counts as connected for both.
        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (activeNetwork != null) {
            if (activeNetwork.isConnectedOrConnecting()) {
                isWiFi = true;
            }
        }
        activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (activeNetwork != null) {
            if (activeNetwork.isConnectedOrConnecting()) {
                isData = true;
            }
        }
        // 0 = none, 1 = wifi, 2 = mobile data
        int networkType = 0;
        if (isData) {
            networkType = 2;
        }
        // Wi-Fi is checked last, so it wins when both networks are up: Wi-Fi plus data gives 1,
        // data alone gives 2, neither gives 0.
        if (isWiFi) {
            networkType = 1;
        }

        try {
            if (GameActivity.appActivity != null) {
                final int type = networkType;
                // The native callback is posted to the GL thread instead of running on the thread
                // that called detectNetwork.
                GameActivity.appActivity.runOnGLThread(new Runnable() {
                    @Override
                    public void run() {
                        getInstance().onChangeNetwork(type);
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void registerNetworkChange(Activity activity) {
        try {
            // The old receiver is dropped first, so repeated calls do not leave two registrations;
            // if unregistering throws, the catch skips the new registration as well.
            if (mReceiNetworkChange != null) {
                activity.unregisterReceiver(mReceiNetworkChange);
                mReceiNetworkChange = null;
            }
            mReceiNetworkChange = new NetworkChangeReceiver();
            // The new receiver is registered on the given activity, so unRegisterNetworkChange
            // must later get that same activity.
            IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
            activity.registerReceiver(mReceiNetworkChange, filter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void unRegisterNetworkChange(Activity activity) {
        try {
            if (mReceiNetworkChange != null) {
                // If activity is not the one used for registration, unregisterReceiver throws, and
                // mReceiNetworkChange stays set.
                activity.unregisterReceiver(mReceiNetworkChange);
                mReceiNetworkChange = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Implemented in native code; onAcResult calls it on the GL thread.
     */
    public native void ongtin(int type);

    /**
     * Returns true when the result belongs to the SMS request so the caller can stop handling it,
     * and false for any other request code.
     */
    public boolean onAcResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESULT_SEND_SMS) {
            Log.d("DiamondFightingActivity", "resultCode=" + resultCode);
            ((GameActivity) mActivity).runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    ongtin(1);
                }
            });
            return true;
        }
        return false;
    }
}

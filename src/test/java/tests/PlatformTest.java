package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.games.activities.GameActivity;
import com.games.helper.GameHelper;

import java.io.File;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowTelephonyManager;

public class PlatformTest extends GameTest {
    private static final String PLAY = "play.google.com/store/apps/";

    /**
     * Reads the data URI of the next started screen, so each link call below must start exactly
     * one screen for the comparisons to stay in step.
     */
    private String started() {
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    /**
     * Runs every store link once. market prefixes the details pages; a non-null web switches only
     * the developer page to the https Play address, so in the browser case details use http while
     * the developer page uses https.
     */
    private void checkStorePages(String market, String web) {
        GameHelper.gotoStore("com.other");
        assertEquals(market + "details?id=com.other", started());
        GameHelper.rate();
        assertEquals(market + "details?id=" + activity.getPackageName(), started());
        GameHelper.openNewGame("com.next");
        assertEquals(market + "details?id=com.next", started());
        GameHelper.openOtherVersion("com.older");
        assertEquals(market + "details?id=com.older", started());
        GameHelper.getInstance().openDeveloper("Studio");
        assertEquals((web == null ? market : "https://" + PLAY) + "developer?id=Studio", started());
    }

    @Test
    public void linksOpenTheStoreOrItsWebPage() {
        GameHelper.openWeb("https://example.org/news");
        assertEquals("https://example.org/news", started());
        checkStorePages("market://", null);

        // With no store app, only the browser answers: the web pages open instead.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit intents started with startActivity carry the default category, so the filter
        // needs it to match.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        checkStorePages("http://" + PLAY, "web");
    }

    @Test
    public void dialShareAndSmsStartTheirScreens() {
        GameHelper.goid("0123456");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0123456", dial.getDataString());

        GameHelper.shareApp();
        // The share intent is wrapped in a chooser, so the actual share is read from EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://" + PLAY + "details?id=" + activity.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Game", share.getStringExtra(Intent.EXTRA_SUBJECT));
        GameHelper.shareLinkApp("https://example.org/invite");
        share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://example.org/invite", share.getStringExtra(Intent.EXTRA_TEXT));

        received();
        GameHelper.gtin("8x85", "MW 100");
        // The SMS screen is started for result, and the OK result passed back below reaches the
        // native side as ongtin(1).
        IntentForResult sms = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("smsto:8x85", sms.intent.getDataString());
        assertEquals("MW 100", sms.intent.getStringExtra("sms_body"));
        shadowOf(activity).receiveResult(sms.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Collections.singletonList("ongtin(1)"), received());
    }

    @Test
    public void sleepModeInstallCheckAndKeyHash() throws Exception {
        // setSleepMode(false) sets the keep-screen-on flag, and true clears it.
        GameHelper.setSleepMode(false);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        GameHelper.setSleepMode(true);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        PackageInfo other = new PackageInfo();
        other.packageName = "com.other";
        shadowOf(activity.getPackageManager()).installPackage(other);
        assertTrue(GameHelper.checkInstallStep1("com.other"));
        assertTrue(GameHelper.checkInstallStep2("com.other"));
        assertFalse(GameHelper.checkInstallStep1("com.missing"));

        byte[] certificate = {1, 2, 3, 4};
        // Replacing the signature with known bytes lets the expected hash be computed here: the
        // SHA-1 of those bytes, in Base64 followed by a newline.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).signatures =
                new Signature[] {new Signature(certificate)};
        byte[] sha1 = MessageDigest.getInstance("SHA-1").digest(certificate);
        assertEquals(Base64.getEncoder().encodeToString(sha1) + "\n", activity.printKeyHash());
    }

    @Test
    public void deviceIdFromTelephonyOrElseAndroidId() throws Exception {
        ShadowTelephonyManager telephony = shadowOf(activity.getApplication().getSystemService(TelephonyManager.class));
        telephony.setDeviceId("356938035643809");
        // finish then launch restarts the activity with its statics reset, so the id is read again
        // under the new telephony settings.
        finish();
        launch();
        assertEquals("356938035643809", GameActivity.getDeviceId_2());

        // Without the phone state permission, the telephony id is not used and the Android id is
        // returned instead.
        telephony.setReadPhoneStatePermission(false);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        finish();
        launch();
        assertEquals("a1b2c3", GameActivity.getDeviceId_2());
    }

    @Test
    public void fireChessCountsAreWrittenAndReadBack() {
        // Before any write, the count reads as 0,0.
        assertEquals("0,0", GameHelper.getCountFireChess());
        GameHelper.writeCountFireChess(3, 14);
        assertEquals("3,14", GameHelper.getCountFireChess());
        // The first copy lost, the next one answers.
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The delete must succeed, which shows that the write created this file.
        assertTrue(new File(root + "/Android/data/com.chess/data.dat").delete());
        assertEquals("3,14", GameHelper.getCountFireChess());
    }
}

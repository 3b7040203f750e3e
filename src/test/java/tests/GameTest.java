package tests;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.games.activities.GameActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.cocos2dx.cpp.NativeSide;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches GameActivity as Android does, in a fresh process: Robolectric keeps the static state
 * of app and SDK classes from one test to the next, so it is set back first, with each helper's
 * activity bound to the new instance, as loading the class after onCreate would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
    /**
     * Every class whose static state a test can change must be listed; one left out keeps its
     * values into the next test.
     */
    private static final String[] STATEFUL = {
            "com.games.helper.GameHelper", "com.games.prefs.PrefsManager", "com.games.facebook.FBHelper",
            "com.games.helper.ads.AdsHelper", "com.games.helper.ads.AdMobManager",
            "com.games.helper.ads.FacebookAdsManager", "com.games.helper.ads.UnityAdsManager",
            "com.games.helper.ads.VungleAdManager", "com.games.helper.billing.BillingHelper",
            "com.games.helper.fir.FIRDatabaseHelper", "com.games.helper.fir.FIRLogHelper",
            "com.google.android.gms.ads.MobileAds", "com.facebook.ads.AudienceNetworkAds",
            "com.unity3d.ads.UnityAds", "com.vungle.warren.Vungle", "com.android.billingclient.api.b_2",
            "com.facebook.AccessToken", "com.facebook.Profile", "com.facebook.ProfileTracker", "com.facebook.login.LoginManager",
            "com.facebook.appevents.AppEventsLogger", "com.google.firebase.analytics.FirebaseAnalytics",
            "com.google.firebase.messaging.FirebaseMessaging"};

    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    @Before
    public void launch() throws Exception {
        // Built but not yet created, so the reset below can bind static fields to this instance
        // before onCreate runs.
        controller = Robolectric.buildActivity(GameActivity.class);
        activity = controller.get();
        for (String name : STATEFUL) {
            for (Field field : Class.forName(name).getDeclaredFields()) {
                field.setAccessible(true);
                int modifiers = field.getModifiers();
                // Synthetic fields are added by the compiler or by tooling and are left alone.
                if (!Modifier.isStatic(modifiers) || field.isSynthetic()) {
                    continue;
                }
                // A final field cannot be reassigned: only collections are emptied, and other
                // finals keep their values.
                if (Modifier.isFinal(modifiers)) {
                    if (field.get(null) instanceof Collection) ((Collection<?>) field.get(null)).clear();
                } else if (field.getType().isInstance(activity)) {
                    field.set(null, activity);
                } else if (field.getType() == boolean.class) {
                    field.setBoolean(null, false);
                } else if (!field.getType().isPrimitive()) {
                    field.set(null, null);
                }
            }
        }
        // Not in STATEFUL, so it is cleared here.
        NativeSide.calls.clear();
        controller.setup();
        // Lets start-up work posted during setup run before the test body.
        idle();
    }

    @After
    public void finish() {
        // Some tests destroy the activity themselves; destroying it twice would fail.
        if (!activity.isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    /** Runs what is posted on the main looper, delayed posts included. */
    protected static void idle() {
        // Moves the clock 2 s forward; posts delayed further than that stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The native calls received since the last call of this, in order. */
    protected static List<String> received() {
        // Copied before clearing, so later calls do not change the returned list.
        List<String> calls = new ArrayList<>(NativeSide.calls);
        NativeSide.calls.clear();
        return calls;
    }
}

package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.appevents.AppEventsLogger;
import com.games.facebook.FBHelper;
import com.games.helper.GameHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class FacebookTest extends GameTest {
    /** Answers the screen the code started for result, as Android does, with the given result. */
    private void answer(int resultCode, Intent data) {
        // Takes the next screen queued as started for result, so each helper call that starts one
        // must be paired with exactly one answer for the queue to stay in step.
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(started.intent, resultCode, data);
        idle();
    }

    private Intent user(String id, String name, String token) {
        return new Intent().putExtra("id", id).putExtra("name", name).putExtra("token", token);
    }

    @Test
    public void loginReportsTheUserOrACancel() {
        // Drains the calls made at launch, so the lists below hold only the login results.
        received();
        // First login: the profile arrives after the result, through the profile tracker.
        FBHelper.login();
        answer(Activity.RESULT_OK, user("1001", "An", "tok-1"));
        assertEquals(Collections.singletonList("onLogin(1, 1001, tok-1, An, )"), received());

        // A profile is current: the next login reports at once.
        FBHelper.login();
        answer(Activity.RESULT_OK, user("1002", "Binh", "tok-2"));
        assertEquals(Collections.singletonList("onLogin(1, 1002, tok-2, Binh, )"), received());

        FBHelper.login();
        answer(Activity.RESULT_CANCELED, null);
        assertEquals(Collections.singletonList("onLogin(0, , , , )"), received());
    }

    @Test
    public void logOutIsLoginAndAvatar() {
        FBHelper.login();
        answer(Activity.RESULT_OK, user("1001", "An", "tok-1"));
        FBHelper.logOut(activity);
        assertNull(AccessToken.getCurrentAccessToken());
        assertNull(Profile.getCurrentProfile());
        assertFalse(FBHelper.isLogin());
        // The avatar URL is built from the id alone and still works after the logout above.
        assertEquals("https://graph.facebook.com/1001/picture?type=large&width=200&height=200", FBHelper.getUrlAvatar("1001"));
    }

    @Test
    public void gameInviteReportsTheRecipientsOrNone() {
        received();
        FBHelper.gameInvite();
        answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra("to", new ArrayList<>(Arrays.asList("a", "b"))));
        FBHelper.gameInvite();
        answer(Activity.RESULT_CANCELED, null);
        // Each recipient is followed by a bar, so two ids give a|b|, and a cancel gives nothing
        // between the brackets.
        assertEquals(Arrays.asList("onGameinvite(a|b|)", "onGameinvite()"), received());
    }

    @Test
    public void appEventsAreNamedForFacebookAndFlushedOnStop() {
        GameHelper.sendCustomAppEventViaFB("level.1.won");
        GameHelper.sendCustomAppEventViaFB("a.very.long.event.name.that.goes.past.forty.characters");
        // Dots become underscores, and the long name keeps only its first 39 characters.
        assertEquals(Arrays.asList("level_1_won", "a_very_long_event_name_that_goes_past_f"), AppEventsLogger.pending);
        // Stopping the activity flushes the pending events, which leaves the list empty.
        controller.pause().stop();
        assertEquals(Collections.emptyList(), AppEventsLogger.pending);
    }
}

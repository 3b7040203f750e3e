/*
 * Checks what launching GameActivity leaves behind: the seven notification resource ids stored
 * under their preference keys, the notification channel, and a single network report to the native
 * side that a pause and resume does not repeat. A second instance that is not the task root
 * finishes itself, while appActivity keeps pointing at the first instance and the first's
 * connectivity receiver keeps reporting.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.games.activities.GameActivity;

import java.util.Collections;

import game.co.tuong.online.co.up.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends GameTest {
    @Test
    public void startStoresIdsCreatesChannelAndSendsNetworkOnce() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // These are the keys the notification receiver reads; the title and the ticker both use
        // the app name.
        assertEquals(R.mipmap.ic_launcher, prefs.getInt("R_icon", 0));
        assertEquals(R.string.app_name, prefs.getInt("R_tickerTextId", 0));
        assertEquals(R.layout.layout_custome_notify, prefs.getInt("R_layoutId", 0));
        assertEquals(R.id.noti_iv, prefs.getInt("R_noti_ivId", 0));
        assertEquals(R.id.noti_title, prefs.getInt("R_noti_titleId", 0));
        assertEquals(R.string.app_name, prefs.getInt("R_tv_tvtId", 0));
        assertEquals(R.id.noti_content, prefs.getInt("R_noti_contentId", 0));

        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel(activity.getString(R.string.channel_id)));

        // Robolectric's ConnectivityManager reports mobile data connected.
        assertEquals(Collections.singletonList("onChangeNetwork(2)"), received());
        // Pausing and resuming sends nothing new, so the network report is not repeated on every
        // resume.
        controller.pause().resume();
        assertEquals(Collections.emptyList(), received());
    }

    @Test
    public void aSecondInstanceFinishesAndLeavesTheRootRunning() {
        ActivityController<GameActivity> second = Robolectric.buildActivity(GameActivity.class);
        // The second instance is marked as not the task root, and after setup the next line
        // expects it to be finishing.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup();
        assertTrue(second.get().isFinishing());
        second.pause().stop().destroy();

        // Destroying the second instance leaves the shared appActivity on the first one, and the
        // first's receiver still reports exactly one change.
        assertSame(activity, GameActivity.appActivity);
        received();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(Collections.singletonList("onChangeNetwork(2)"), received());
    }
}

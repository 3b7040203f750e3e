package tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.NotificationManager;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Collections;

import game.co.tuong.online.co.up.R;

import org.junit.Test;

public class StartTest extends GameTest {
    @Test
    public void startStoresIdsCreatesChannelAndSendsNetworkOnce() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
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
        controller.pause().resume();
        assertEquals(Collections.emptyList(), received());
    }
}

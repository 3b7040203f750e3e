/*
 * Covers two broadcast paths. A connectivity broadcast reaches the receiver the activity
 * registered, which reports the network type to the native side, and it stops arriving once the
 * activity is destroyed. Each addNotify call schedules one alarm, and firing that alarm shows a
 * notification built from the stored layout, title and text.
 */
package tests;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.games.helper.GameHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import game.co.tuong.online.co.up.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNetworkInfo;

public class NetworkAndNotifyTest extends GameTest {
    @Test
    public void connectivityBroadcastSendsTheNewNetworkType() {
        received();
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // A connected Wi-Fi network is reported as 1, where the launch with mobile data reported
        // 2.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(Collections.singletonList("onChangeNetwork(1)"), received());

        // Once the activity is gone, the receiver is too.
        controller.pause().stop().destroy();
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // No call arrives after destroy, which ties the receiver's registration to the activity's
        // lifetime.
        assertEquals(Collections.emptyList(), received());
    }

    @Test
    public void addNotifySchedulesAndShowsEachNotification() {
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);
        long now = System.currentTimeMillis();
        GameHelper.addNotify(60, "Your move");
        GameHelper.addNotify(120, "Come back");

        List<ScheduledAlarm> scheduled = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, scheduled.size());
        // The trigger time is compared within one second, because the clock moves between reading
        // now and scheduling: 60 seconds gives about now plus 60000 ms.
        assertEquals(now + 60000, scheduled.get(0).getTriggerAtMs(), 1000);
        for (ScheduledAlarm alarm : scheduled) {
            // Firing an alarm delivers its PendingIntent to the notification receiver, and idle
            // then runs the receivers.
            shadowOf(alarms).fireAlarm(alarm);
        }
        idle();

        List<Notification> shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        Set<String> texts = new HashSet<>();
        for (Notification notification : shown) {
            assertEquals(activity.getString(R.string.channel_id), notification.getChannelId());
            assertEquals(R.mipmap.ic_launcher, notification.getSmallIcon().getResId());
            // Applying the RemoteViews to a real parent inflates the layout, so the title and
            // content text views can be read.
            View view = notification.contentView.apply(activity, new FrameLayout(activity));
            assertEquals("Game", ((TextView) view.findViewById(R.id.noti_title)).getText().toString());
            texts.add(((TextView) view.findViewById(R.id.noti_content)).getText().toString());
        }
        // A set is compared because the order in which notifications are shown is not checked;
        // each text must appear.
        assertEquals(new HashSet<>(Arrays.asList("Your move", "Come back")), texts);
    }
}

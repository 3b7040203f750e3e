/*
 * Posts local notifications through an alarm addressed back to this receiver. schedule puts the
 * text and a fresh id into a broadcast intent, wraps it in an immutable PendingIntent that uses
 * the id as its request code, and sets an RTC wakeup alarm. When the alarm fires, onReceive builds
 * a RemoteViews from the layout, view and string resource ids read from the default shared
 * preferences. Those entries must be stored before any alarm fires, because a missing key reads as
 * 0. The id travels in the intent and becomes the notification id.
 */
package com.c;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.RemoteViews;

import game.co.tuong.online.co.up.R;

/**
 * Local notifications. schedule() sets an alarm that comes back here; onReceive then shows the
 * notification, built from the resource ids GameActivity.initNotify stored in the preferences.
 */
public class b_2 extends BroadcastReceiver {
    private static final String EXTRA_TEXT = "text";
    private static final String EXTRA_ID = "id";
    // Each alarm gets its own request code, so a later one does not replace an earlier one.
    private static int nextId = (int) System.currentTimeMillis();

    /**
     * Shows text in time seconds from now.
     */
    public void schedule(Context context, long time, String text) {
        // Post-increment hands out consecutive ids, starting from the clock value when the class
        // loaded; the int cast truncates the milliseconds, so the start can be any int and the
        // counter wraps on overflow.
        int id = nextId++;
        Intent intent = new Intent(context, b_2.class)
                .putExtra(EXTRA_TEXT, text)
                .putExtra(EXTRA_ID, id);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // time is in seconds, so it is scaled to milliseconds before it is added to the wall
        // clock: time 60 fires 60000 ms from now.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time * 1000, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int icon = prefs.getInt("R_icon", 0);

        // The layout and every view id come from preferences, and the icon used as the
        // notification's small icon also fills the image view.
        RemoteViews views = new RemoteViews(context.getPackageName(), prefs.getInt("R_layoutId", 0));
        views.setImageViewResource(prefs.getInt("R_noti_ivId", 0), icon);
        views.setTextViewText(prefs.getInt("R_noti_titleId", 0), context.getString(prefs.getInt("R_tv_tvtId", 0)));
        views.setTextViewText(prefs.getInt("R_noti_contentId", 0), intent.getStringExtra(EXTRA_TEXT));

        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(icon)
                .setTicker(context.getString(prefs.getInt("R_tickerTextId", 0)))
                .setContent(views);
        // Notification channels exist only from Android O, so older versions get no channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(context.getString(R.string.channel_id));
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reusing the id from the intent gives each alarm its own notification, so a second alarm
        // does not replace the first; 0 is used when the extra is absent.
        notificationManager.notify(intent.getIntExtra(EXTRA_ID, 0), builder.build());
    }
}

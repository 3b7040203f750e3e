// Stand-in for the Facebook SDK's app-event logger: events are kept in pending until
// onContextStop() flushes them to the log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppEventsLogger {
    public static final List<String> pending = new ArrayList<>();

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        pending.add(eventName);
    }

    public static void onContextStop() {
        for (String eventName : pending) {
            Log.i("AppEvents", "flush " + eventName);
        }
        pending.clear();
    }
}

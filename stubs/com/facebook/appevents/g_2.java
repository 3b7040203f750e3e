// Stand-in for the Facebook SDK's app-event logger: events are kept in pending until
// c() flushes them to the log.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    public static final List<String> pending = new ArrayList<>();

    public static g_2 a(Context context) {
        return new g_2();
    }

    public void a(String eventName) {
        pending.add(eventName);
    }

    public static void c() {
        for (String eventName : pending) {
            Log.i("AppEvents", "flush " + eventName);
        }
        pending.clear();
    }
}

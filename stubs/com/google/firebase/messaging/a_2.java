// Stand-in for Firebase Messaging (its servers can't be had here): a() the instance; a(topic)
// subscribes, kept in topics and logged.
package com.google.firebase.messaging;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public static final List<String> topics = new ArrayList<>();
    private static final a_2 instance = new a_2();

    public static a_2 a() {
        return instance;
    }

    public void a(String topic) {
        topics.add(topic);
        Log.i("FirebaseMessaging", "subscribed to " + topic);
    }
}

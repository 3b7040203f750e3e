// Stand-in for Firebase Analytics (its servers can't be had here): events and user properties
// are kept in logged, as "name {key=value, ...}" and "property name=value", and logged.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class FirebaseAnalytics {
    public static final List<String> logged = new ArrayList<>();
    private static FirebaseAnalytics instance;

    public static FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Event names go unchecked here, while Firebase Analytics drops events whose names break its
     * naming rules.
     */
    public void logEvent(String name, Bundle params) {
        TreeMap<String, Object> values = new TreeMap<>();
        // A null bundle throws here, while Firebase Analytics accepts events without parameters.
        for (String key : params.keySet()) {
            values.put(key, params.get(key));
        }
        record(name + " " + values);
    }

    public void setUserProperty(String name, String value) {
        record("property " + name + "=" + value);
    }

    private static void record(String entry) {
        logged.add(entry);
        Log.i("FirebaseAnalytics", entry);
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String CURRENCY = "currency";
        public static final String VALUE = "value";
        public static final String LEVEL = "level";
        public static final String CHARACTER = "character";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
        public static final String PURCHASE_REFUND = "purchase_refund";
        public static final String LEVEL_UP = "level_up";
    }
}

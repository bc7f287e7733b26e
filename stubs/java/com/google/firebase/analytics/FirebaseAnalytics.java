package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Firebase Analytics: logs each event with its parameters and keeps them readable;
 * nothing is sent anywhere.
 */
public class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    /** The event logger. */
    public final a_2 a = new a_2();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static class a_2 {
        /** The events logged so far: name and a copy of the parameters. */
        public final List<Pair<String, Bundle>> events = new ArrayList<>();

        /** Logs the event name with its parameters. */
        public void e(String origin, String name, Bundle params, boolean b, boolean c, Long timestamp) {
            Bundle copy = new Bundle(params);
            synchronized (events) {
                events.add(Pair.create(name, copy));
            }
            StringBuilder text = new StringBuilder(name);
            for (String key : copy.keySet()) {
                text.append(' ').append(key).append('=').append(copy.get(key));
            }
            Log.i("FirebaseAnalytics", text.toString());
        }
    }
}

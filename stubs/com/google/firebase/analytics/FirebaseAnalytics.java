/*
 * Stand-in for com.google.firebase.analytics.FirebaseAnalytics (com.google.firebase:firebase-analytics).
 * That artifact is not served by any registry reachable here, and its upload to Google's servers
 * cannot happen in this environment anyway. AnalyticsTracker only calls getInstance(Context) and
 * logEvent(String, Bundle), so those are the members here: each event is written to the Android log
 * (tag "FirebaseAnalytics") with its parameters.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /** One instance per process; the context is not needed to write to the log. */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs the event name and its parameters, sorted by key; a null Bundle means no parameters. */
    public void logEvent(String name, Bundle params) {
        StringBuilder line = new StringBuilder("event ").append(name);
        if (params != null && !params.isEmpty()) {
            List<String> keys = new ArrayList<>(params.keySet());
            Collections.sort(keys);
            line.append(" {");
            for (int i = 0; i < keys.size(); i++) {
                if (i > 0) {
                    line.append(", ");
                }
                String key = keys.get(i);
                line.append(key).append('=').append(params.get(key));
            }
            line.append('}');
        }
        Log.i(TAG, line.toString());
    }
}

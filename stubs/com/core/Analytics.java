package com.core;

import android.util.Log;

/** Stand-in for the outside analytics SDK's event calls: it only logs the event names. */
public final class Analytics {

    private Analytics() {
    }

    public static void trackEvent(String event) {
        Log.d("Analytics", event);
    }

    public static void reportEvent(String event) {
        Log.d("Analytics", event);
    }

    public static void logEvent(String event) {
        Log.d("Analytics", event);
    }

    public static void trackValue(String event, String value) {
        Log.d("Analytics", event + " " + value);
    }
}

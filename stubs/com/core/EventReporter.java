package com.core;

import android.util.Log;

/** Stand-in for the outside analytics SDK's module event reporter: it only logs the event. */
public final class EventReporter {

    private EventReporter() {
    }

    public static void report(String module, String event) {
        Log.d("EventReporter", module + " " + event);
    }
}

package com.common;

import android.util.Log;

/** Stand-in for the outside analytics SDK's EventLogger: it only logs the event. */
public final class EventLogger {

    private EventLogger() {
    }

    public static void log(String module, String event) {
        Log.d("EventLogger", module + " " + event);
    }
}

package com.core;

import android.util.Log;

/** Stand-in for the outside analytics SDK's StatLogger: it only logs the event. */
public final class StatLogger {

    private StatLogger() {
    }

    public static void log(String module, String event) {
        Log.d("StatLogger", module + " " + event);
    }
}

package com.adsdk.core;

import android.content.Context;
import android.util.Log;

/** Stand-in for the outside analytics SDK's numbered-event reporter: it only logs the event. */
public final class StatsReporter {

    private StatsReporter() {
    }

    public static void report(Context context, int event) {
        Log.d("StatsReporter", "event " + event);
    }
}

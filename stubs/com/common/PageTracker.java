package com.common;

import android.util.Log;

/** Stand-in for the outside analytics SDK's PageTracker: it only logs the event. */
public final class PageTracker {

    private PageTracker() {
    }

    public static void record(String module, String page) {
        Log.d("PageTracker", module + " " + page);
    }
}

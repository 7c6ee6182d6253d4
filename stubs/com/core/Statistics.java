package com.core;

import android.util.Log;

/**
 * Stand-in for the analytics SDK's event log that the video-compress page writes to
 * (Statistics.log(tag, message)): it only writes the message to logcat.
 */
public final class Statistics {

    private Statistics() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}

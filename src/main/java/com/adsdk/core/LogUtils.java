/*
 * Writes debug lines under tag "fdq" or under a tag the caller gives.
 */
package com.adsdk.core;

import android.util.Log;

/** Debug log lines of the main screens. */
public final class LogUtils {
    public static final String TAG = "fdq";

    private LogUtils() {
    }

    public static void log(Object... messages) {
        StringBuilder sb = new StringBuilder();
        // Parts are joined with no separator, so log("size=", 5) writes "size=5"; a null part
        // appears as "null".
        for (Object m : messages) sb.append(m);
        Log.d(TAG, sb.toString());
    }

    public static void logWithTag(String tag, String message) {
        Log.d(tag, message);
    }
}

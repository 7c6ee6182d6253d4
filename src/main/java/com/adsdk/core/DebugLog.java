/*
 * Writes debug-level lines to Android's log under the fixed tag or a caller's tag. Arrays and
 * varargs become one string through Arrays.toString, and info() is the only info-level call.
 */
package com.adsdk.core;

import android.util.Log;

/** The app's debug log lines. */
public final class DebugLog {

    private static final String TAG = "DebugLog";

    private DebugLog() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(Object[] msg) {
        Log.d(TAG, java.util.Arrays.toString(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, int value) {
        Log.d(tag, String.valueOf(value));
    }

    public static void debug(String tag, Object... msg) {
        Log.d(tag, java.util.Arrays.toString(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}

/*
 * Writes log lines: print uses the caller's tag at debug level, log uses the fixed tag at debug,
 * and record uses it at info.
 */
package com.core;

import android.util.Log;

/** The app's log lines. */
public final class LogHelper {

    private static final String TAG = "LogHelper";

    private LogHelper() {
    }

    public static void print(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void record(String msg) {
        Log.i(TAG, msg);
    }
}

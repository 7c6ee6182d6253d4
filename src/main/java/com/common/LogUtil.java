/*
 * Thin wrappers over Android's Log, all at debug level, tagged "LogUtil" unless a tag is given;
 * d(tag, msg) and debug(tag, msg) behave alike.
 */
package com.common;

import android.util.Log;

/** The app's debug log lines. */
public final class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}

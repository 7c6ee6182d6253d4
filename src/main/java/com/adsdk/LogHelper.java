package com.adsdk;

import android.util.Log;

/** Debug log of the otk module pages. */
public final class LogHelper {
    public static final String TAG = "LogHelper";

    private LogHelper() {
    }

    public static void record(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}

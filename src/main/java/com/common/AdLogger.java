package com.common;

import android.util.Log;

/** Debug log of the ad screens. */
public class AdLogger {
    public static void log(String msg) {
        Log.d("AdLogger", msg);
    }
}

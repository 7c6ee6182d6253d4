package com.common;

import android.util.Log;

/** Logs the entry into a page opened from an external scene. */
public class LaunchTracker {
    public static void onPageEnter() {
        Log.d("LaunchTracker", "page enter " + System.currentTimeMillis());
    }
}

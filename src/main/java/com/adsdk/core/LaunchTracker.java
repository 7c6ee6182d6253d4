/*
 * Writes one debug line under tag "LaunchTracker": the activity's simple class name, the step and
 * the time since the process started, e.g. "MainActivity onCreate +850ms".
 */
package com.adsdk.core;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

/** Logs the start-up steps with the milliseconds since the process started. */
public class LaunchTracker {
    public static final LaunchTracker INSTANCE = new LaunchTracker();

    public void trace(Activity activity, String step) {
        // Process.getStartElapsedRealtime exists from Android 7 (API 24) on.
        Log.d("LaunchTracker", activity.getClass().getSimpleName() + " " + step + " +"
                + (SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime()) + "ms");
    }

    public void traceResume(Activity activity, String step) {
        trace(activity, step);
    }
}

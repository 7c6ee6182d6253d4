package com.adsdk.core;

import android.app.Activity;

/**
 * Whether an activity can still take UI work (callbacks that arrive late check it first).
 */
public class ActivityStateUtils {

    /** True while the activity is neither finishing nor destroyed. */
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** True when there is no activity or it is finishing or destroyed. */
    public static boolean isActivityFinishing(Activity activity) {
        return !isActivityAlive(activity);
    }
}

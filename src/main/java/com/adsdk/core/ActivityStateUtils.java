package com.adsdk.core;

import android.app.Activity;
import android.content.Context;

/** Whether a screen may still be touched: callbacks that arrive late check it first. */
public final class ActivityStateUtils {

    private ActivityStateUtils() {
    }

    /** True for a null, finishing or destroyed activity. */
    public static boolean isInvalid(Context context) {
        if (!(context instanceof Activity)) {
            return context == null;
        }
        Activity activity = (Activity) context;
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityInvalid(Context context) {
        return isInvalid(context);
    }

    public static boolean isFinishingOrDestroyed(Context context) {
        return isInvalid(context);
    }

    public static boolean isAlive(Context context) {
        return !isInvalid(context);
    }

    public static boolean isActivityAlive(Context context) {
        return !isInvalid(context);
    }

    public static boolean isDestroyed(Activity activity) {
        return activity == null || activity.isDestroyed();
    }

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static boolean isFinished(Activity activity) {
        return isInvalid(activity);
    }

    public static boolean isActivityFinishing(Activity activity) {
        return isFinishing(activity);
    }

    /** Whether the user let the app read usage stats. */
    public static boolean isUsageAccessGranted(Context context) {
        return UsageAccessUtils.isUsageAccessGranted(context);
    }

    public static boolean isUsageAccessGranted() {
        return isUsageAccessGranted(AppContext.getContext());
    }
}

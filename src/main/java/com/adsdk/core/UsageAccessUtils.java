/*
 * Checks whether the usage-access settings screen exists and whether usage stats can be read, and
 * opens that screen. Access counts as granted only if the settings screen's first resolved handler
 * is enabled and exported and a query of the last five seconds of usage returns at least one
 * entry.
 */
package com.adsdk.core;

import android.annotation.SuppressLint;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.List;

public abstract class UsageAccessUtils {
    public static boolean shouldPromptUsageAccess(Context context) {
        // Granting already requires recent stats, so this is true exactly when access is not
        // granted.
        return !isUsageAccessGranted(context) || !hasRecentUsageStats(context);
    }

    public static boolean isUsageSettingsAvailable(Context context) {
        Intent usageSettings = new Intent("android.settings.USAGE_ACCESS_SETTINGS");
        List<ResolveInfo> handlers = context.getPackageManager().queryIntentActivities(
                usageSettings, PackageManager.GET_RESOLVED_FILTER);

        // Only the first resolved handler is checked; null or empty results mean unavailable.
        return (handlers != null && handlers.size() > 0
                && handlers.get(0).activityInfo.enabled
                && handlers.get(0).activityInfo.exported);
    }

    @SuppressLint("NewApi")
    public static boolean hasRecentUsageStats(Context context) {
        // UsageStatsManager exists only from Android 5.0 (API 21).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }

        long time = System.currentTimeMillis();
        List<UsageStats> queryUsageStats;
        try {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService("usagestats");
            // The window is the last 5000 ms, and the query returns an empty list without usage
            // access, so an empty result is read as no access.
            queryUsageStats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                    time - 5000, time);

            return queryUsageStats != null && !queryUsageStats.isEmpty();
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }


    }

    public static boolean isUsageAccessGranted(Context context) {
        return isUsageSettingsAvailable(context) && hasRecentUsageStats(context);
    }

    public static void openUsageAccessSettings(Context context) {
        Intent usageSettings = new Intent("android.settings.USAGE_ACCESS_SETTINGS");

        // Check isUsageSettingsAvailable first; startActivity throws ActivityNotFoundException
        // when nothing handles this action.
        context.startActivity(usageSettings);
    }

    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** No usage access to ask for (before Lollipop). */
    public static boolean isCheckSkipped() {
        return !isLollipopOrLater();
    }

    public static boolean isGranted(Context context) {
        return isUsageAccessGranted(context);
    }
}

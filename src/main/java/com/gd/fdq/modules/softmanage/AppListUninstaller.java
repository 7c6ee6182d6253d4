package com.gd.fdq.modules.softmanage;

import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.adsdk.core.SortableEntry;
import com.adsdk.core.UsageAccessUtils;

import java.util.List;
import java.util.Map;

/** What the two app-list tabs share: uninstall through the system, usage of the last four weeks. */
final class AppListUninstaller {
    static final long FOUR_WEEKS = 28L * 24 * 3600 * 1000;

    private AppListUninstaller() {
    }

    /** Asks the system to uninstall the app (its own confirmation screen). */
    static void uninstall(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Sets each entry's foreground time of the last four weeks (durationMillis); false without usage access. */
    static boolean fillUsage(Context context, List<SortableEntry> apps) {
        if (!UsageAccessUtils.isGranted(context)) {
            return false;
        }
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        Map<String, UsageStats> stats = usm.queryAndAggregateUsageStats(now - FOUR_WEEKS, now);
        for (SortableEntry app : apps) {
            UsageStats s = stats.get(app.getName());
            app.setDurationMillis(s != null ? s.getTotalTimeInForeground() : 0);
        }
        return true;
    }
}

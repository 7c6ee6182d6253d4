/*
 * Builds the notification cleaner's app list from launcher activities and records the guide's
 * state in the private preferences file notification_cleaner. loadApps yields one entry per
 * package, filterApps drops this app, and the two record methods each write a single key there.
 */
package com.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.adsdk.core.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Installed apps for the notification cleaner, and the guide's bookkeeping (guide shown,
 * time the access was granted).
 */
public class AppRepository {

    /**
     * Holds the one shared instance, created when the holder class is first loaded.
     */
    public static final class Holder {
        public static final AppRepository INSTANCE = new AppRepository();

        public static AppRepository getInstance() {
            return INSTANCE;
        }
    }

    /** Apps with a launcher entry, each "on" (its notifications let through) at first. */
    public List<AppItem> loadApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppItem> apps = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(launcher, 0)) {
            String pkg = info.activityInfo.packageName;
            // A package with several launcher activities appears once, labelled by its first
            // activity in query order.
            if (seen.contains(pkg)) {
                continue;
            }
            seen.add(pkg);
            // The label comes from the resolved activity, so it can be that activity's label
            // rather than the app's.
            apps.add(new AppItem(pkg, String.valueOf(info.loadLabel(pm)), "on"));
        }
        return apps;
    }

    /** Leaves this app itself out of the list. */
    public List<AppItem> filterApps(List<AppItem> apps) {
        List<AppItem> result = new ArrayList<>();
        String own = AppContext.getContext().getPackageName();
        for (AppItem app : apps) {
            if (!own.equals(app.getPackageName())) {
                result.add(app);
            }
        }
        return result;
    }

    public void recordPermissionGranted(Context context) {
        // Stored as wall-clock epoch milliseconds and overwritten on each call.
        context.getSharedPreferences("notification_cleaner", Context.MODE_PRIVATE).edit()
                .putLong("permission_granted_time", System.currentTimeMillis()).apply();
    }

    public void setGuideShown(boolean shown) {
        AppContext.getContext().getSharedPreferences("notification_cleaner", Context.MODE_PRIVATE).edit()
                .putBoolean("guide_shown", shown).apply();
    }
}

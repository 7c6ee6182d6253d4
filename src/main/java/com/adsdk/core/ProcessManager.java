package com.adsdk.core;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.common.WhiteListManager;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The running apps the boost, cooling and power-saving screens list, and stopping them.
 * Listed are the user's own apps (no system apps, not this app) that are not on the user's
 * whitelist (WhiteListManager's saved packages). Up to Android 7 the list
 * comes from ActivityManager's running processes; from Android 8, which shows an app only its
 * own processes, it is the installed user apps that are not in the stopped state.
 * Stopping asks ActivityManager to kill an app's background processes.
 */
public class ProcessManager {

    private static final ProcessManager INSTANCE = new ProcessManager();

    public static ProcessManager getInstance() {
        return INSTANCE;
    }

    /** Android 8 and later: the user apps PackageManager reports as not stopped. flags is 0. */
    public ArrayList<AppItem> getRunningApps(Context context, int flags) {
        PackageManager pm = context.getPackageManager();
        Set<String> packages = new LinkedHashSet<>();
        for (ApplicationInfo info : pm.getInstalledApplications(flags)) {
            if ((info.flags & ApplicationInfo.FLAG_STOPPED) == 0) {
                packages.add(info.packageName);
            }
        }
        return toItems(context, packages);
    }

    public ArrayList<AppItem> getRunningAppProcessInfo(Context context, int flags) {
        return getRunningApps(context, flags);
    }

    public ArrayList<AppItem> queryRunningApps(Context context, int flags) {
        return getRunningApps(context, flags);
    }

    /** Up to Android 7: the packages of ActivityManager's running processes. */
    public ArrayList<AppItem> getRunningAppsLegacy() {
        Context context = AppContext.getContext();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        Set<String> packages = new LinkedHashSet<>();
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null) {
                    for (String pkg : process.pkgList) {
                        packages.add(pkg);
                    }
                }
            }
        }
        return toItems(context, packages);
    }

    public ArrayList<AppItem> getRunningAppProcesses() {
        return getRunningAppsLegacy();
    }

    public ArrayList<AppItem> getRunningApps() {
        return getRunningAppsLegacy();
    }

    /** Kills the background processes of the ticked apps. */
    public void killApps(Context context, List<AppItem> apps) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (AppItem app : apps) {
            if (app.isChecked()) {
                am.killBackgroundProcesses(app.getPackageName());
            }
        }
    }

    /** Keeps user apps other than this one that are not whitelisted. */
    private ArrayList<AppItem> toItems(Context context, Set<String> packages) {
        PackageManager pm = context.getPackageManager();
        List<String> whiteList = WhiteListManager.getSavedPackages(context);
        ArrayList<AppItem> items = new ArrayList<>();
        for (String pkg : packages) {
            if (pkg.equals(context.getPackageName()) || whiteList.contains(pkg)) {
                continue;
            }
            try {
                ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
            } catch (PackageManager.NameNotFoundException e) {
                continue;
            }
            AppItem item = new AppItem(context, pkg);
            item.setChecked(true);
            items.add(item);
        }
        return items;
    }
}

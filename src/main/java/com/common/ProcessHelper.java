package com.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.adsdk.core.AppContext;

import java.util.ArrayList;
import java.util.List;

/** The other apps that may run in the background, and stopping them. */
public final class ProcessHelper {

    private ProcessHelper() {
    }

    /** Installed, enabled apps other than this one and the system's own. */
    public static List<String> getRunningPackages(Context context) {
        List<String> packages = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || !info.enabled
                    || info.packageName.equals(context.getPackageName())) {
                continue;
            }
            packages.add(info.packageName);
        }
        return packages;
    }

    /** Stops the package's background processes (needs KILL_BACKGROUND_PROCESSES). */
    public static void killPackage(String packageName) {
        ActivityManager am = (ActivityManager) AppContext.get().getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            am.killBackgroundProcesses(packageName);
        }
    }
}

/*
 * Builds the list of apps that are not system apps, each as an InstalledApp of package name and
 * visible label, in the order PackageManager returns them.
 */
package com.adsdk.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/** Lists the apps the user installed (system apps left out). */
public final class JunkScanner {
    private JunkScanner() {
    }

    public static List<InstalledApp> getInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<InstalledApp> apps = new ArrayList<>();
        for (ApplicationInfo info : pm.getInstalledApplications(0)) {
            // Updated system apps still carry FLAG_SYSTEM, so they are left out as well.
            if ((info.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(new InstalledApp(info.packageName, String.valueOf(info.loadLabel(pm))));
            }
        }
        return apps;
    }
}

package com.adsdk.core;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads the apps the user installed (system apps left out) from the PackageManager: package name
 * (name), label (title), icon, APK path and size, install time (sortKey).
 */
public final class InstalledAppLoader {
    private InstalledAppLoader() {
    }

    public static List<SortableEntry> load(PackageManager pm) {
        List<SortableEntry> list = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            SortableEntry entry = SortableEntry.createDefault();
            entry.setName(info.packageName);
            entry.setTitle(String.valueOf(app.loadLabel(pm)));
            entry.setIcon(app.loadIcon(pm));
            entry.setPath(app.sourceDir);
            entry.setSize(app.sourceDir != null ? new File(app.sourceDir).length() : 0);
            entry.setSortKey(info.firstInstallTime);
            list.add(entry);
        }
        return list;
    }
}

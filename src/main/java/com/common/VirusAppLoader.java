package com.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.adsdk.core.SortableEntry;
import com.adsdk.core.VirusScanCache;
import com.adsdk.core.WhiteListDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the installed apps for the virus scan. The apps the user installed (not system apps, not
 * this app, not on the virus ignore list) that ask for permissions malware typically abuses
 * (sending SMS, calling, installing packages, drawing over other apps, reading SMS) are the
 * suspicious ones; the others fill the scanned-app grid.
 */
public final class VirusAppLoader {

    public static final List<String> RISKY_PERMISSIONS = Arrays.asList(
            "android.permission.SEND_SMS",
            "android.permission.READ_SMS",
            "android.permission.RECEIVE_SMS",
            "android.permission.CALL_PHONE",
            "android.permission.PROCESS_OUTGOING_CALLS",
            "android.permission.REQUEST_INSTALL_PACKAGES",
            "android.permission.SYSTEM_ALERT_WINDOW");

    private VirusAppLoader() {
    }

    /** The apps the user installed, with their requested permissions, minus ignored ones. */
    public static List<PackageInfo> userApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> result = new ArrayList<>();
        for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            ApplicationInfo app = info.applicationInfo;
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || info.packageName.equals(context.getPackageName())
                    || WhiteListDao.contains(WhiteListDao.getDatabase(), info.packageName)) {
                continue;
            }
            result.add(info);
        }
        return result;
    }

    /** How many of the risky permissions the app asks for. */
    public static int riskyPermissionCount(PackageInfo info) {
        int count = 0;
        if (info.requestedPermissions != null) {
            for (String permission : info.requestedPermissions) {
                if (RISKY_PERMISSIONS.contains(permission)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Up to max suspicious apps, the ones asking for the most risky permissions first. The list is
     * kept in VirusScanCache until the scan's caches are cleared.
     */
    public static ArrayList<SortableEntry> loadVirusApps(Context context, int max) {
        VirusScanCache cache = VirusScanCache.getInstance();
        if (cache.virusApps == null) {
            List<PackageInfo> suspicious = new ArrayList<>();
            for (PackageInfo info : userApps(context)) {
                if (riskyPermissionCount(info) > 0) {
                    suspicious.add(info);
                }
            }
            Collections.sort(suspicious, new Comparator<PackageInfo>() {
                @Override
                public int compare(PackageInfo a, PackageInfo b) {
                    return riskyPermissionCount(b) - riskyPermissionCount(a);
                }
            });
            ArrayList<SortableEntry> entries = new ArrayList<>();
            for (PackageInfo info : suspicious) {
                entries.add(toEntry(context, info));
            }
            cache.virusApps = entries;
        }
        ArrayList<SortableEntry> result = new ArrayList<>();
        for (int i = 0; i < cache.virusApps.size() && i < max; i++) {
            result.add(cache.virusApps.get(i));
        }
        return result;
    }

    /** Up to count other installed apps (not suspicious), to complete the scanned-app grid. */
    public static ArrayList<SortableEntry> loadFillerApps(Context context, int count) {
        Set<String> taken = new HashSet<>();
        for (SortableEntry entry : loadVirusApps(context, Integer.MAX_VALUE)) {
            taken.add(entry.getPath());
        }
        ArrayList<SortableEntry> result = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (result.size() >= count) {
                break;
            }
            if (info.applicationInfo == null || taken.contains(info.applicationInfo.sourceDir)) {
                continue;
            }
            result.add(toEntry(context, info));
        }
        return result;
    }

    public static SortableEntry toEntry(Context context, PackageInfo info) {
        PackageManager pm = context.getPackageManager();
        SortableEntry entry = SortableEntry.createDefault();
        String label = String.valueOf(info.applicationInfo.loadLabel(pm));
        entry.setName(label);
        entry.setTitle(label);
        entry.setPath(info.applicationInfo.sourceDir);
        entry.setIcon(info.applicationInfo.loadIcon(pm));
        return entry;
    }
}

package com.adsdk.core;

import java.util.List;

/**
 * The running apps the last boost, cooling or power-saving scan found. The list is one for the
 * whole app: the scan screens save it into their own cache and the list and clean-animation
 * screens read it through NewMainFragment.cleanHelper.
 */
public class BoostResultCache {

    private static volatile List<AppItem> appList;

    public List<AppItem> getAppList() {
        return appList;
    }

    public void setAppList(List<AppItem> list) {
        appList = list;
    }

    public List<AppItem> getRunningApps() {
        return appList;
    }

    public void setItems(List<AppItem> list) {
        setAppList(list);
    }

    public void save(List<AppItem> list) {
        setAppList(list);
    }

    public void setResult(List<AppItem> list) {
        setAppList(list);
    }

    // The app manager's lists: installed apps and APK files found on the storage.
    private static volatile List<SortableEntry> installedApps;
    private static volatile List<SortableEntry> apkList;

    public List<SortableEntry> getInstalledApps() {
        return installedApps;
    }

    public void setInstalledApps(List<SortableEntry> list) {
        installedApps = list;
    }

    /** The installed apps (their usage time and cache size are the summary's "cache" rows). */
    public List<SortableEntry> getCacheList() {
        return installedApps;
    }

    public List<SortableEntry> getApkList() {
        return apkList;
    }

    public void setApkList(List<SortableEntry> list) {
        apkList = list;
    }

    public List<SortableEntry> getApkFiles() {
        return apkList;
    }

    /** The APK files, which the summary offers to remove. */
    public List<SortableEntry> getUninstallList() {
        return apkList;
    }
}

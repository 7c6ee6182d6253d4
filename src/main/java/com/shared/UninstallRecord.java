package com.shared;

/** An app the user uninstalled, with the time it left. */
public class UninstallRecord extends ApkItem {
    public long uninstallTime;

    public UninstallRecord(String packageName, String appName, long uninstallTime) {
        this.packageName = packageName;
        this.appName = appName;
        this.uninstallTime = uninstallTime;
    }

    public long getUninstallTime() {
        return uninstallTime;
    }
}

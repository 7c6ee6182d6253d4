package com.shared;

/** An app known by its package name and label. */
public class ApkItem {
    public String packageName;
    public String appName;

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }
}

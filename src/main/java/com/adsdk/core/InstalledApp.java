package com.adsdk.core;

/** An installed app: package name and label. */
public class InstalledApp {
    public String packageName;
    public String label;

    public InstalledApp(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }
}

package com.core;

/**
 * An installed app in the notification settings list: its package, its label and its state,
 * "on" when its notifications are let through and "off" when the notification cleaner removes them.
 */
public class AppItem {
    public String packageName;
    public String appName;
    public String state;

    public AppItem(String packageName, String appName, String state) {
        this.packageName = packageName;
        this.appName = appName;
        this.state = state;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}

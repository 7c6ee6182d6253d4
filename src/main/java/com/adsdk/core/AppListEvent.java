package com.adsdk.core;

import com.core.SortEvent;

/**
 * App-manager list message: 2 a package was removed (packageName), 4 the app list is loaded,
 * 5 / 6 sort by time / size (subscribers of SortEvent get these too).
 */
public class AppListEvent extends SortEvent {
    public String packageName;

    public AppListEvent(int type) {
        super(type);
    }

    public AppListEvent(String packageName, int type) {
        super(type);
        this.packageName = packageName;
    }
}

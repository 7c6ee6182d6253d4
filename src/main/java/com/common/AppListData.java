package com.common;

import com.adsdk.core.AppItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps the power-saving whitelist can take.
 */
public class AppListData {
    public final List<AppItem> apps = new ArrayList<>();

    public List<AppItem> getApps() {
        return apps;
    }
}

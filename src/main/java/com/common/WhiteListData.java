package com.common;

import com.adsdk.core.AppItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The power-saving whitelist as the whitelist screen shows it: system apps and other apps.
 */
public class WhiteListData {
    public final List<AppItem> systemApps = new ArrayList<>();
    public final List<AppItem> apps = new ArrayList<>();

    public List<AppItem> getSystemApps() {
        return systemApps;
    }

    public List<AppItem> getApps() {
        return apps;
    }
}

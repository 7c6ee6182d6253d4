package com.adsdk.core;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Switches that hide items of the clean pages. They come from the remote config; with none, every
 * item shows and every switch is off. getUsagePercent() is the memory in use now.
 */
public final class FeatureFlags {

    private static final FeatureFlags INSTANCE = new FeatureFlags();

    private FeatureFlags() {
    }

    public static FeatureFlags getInstance() {
        return INSTANCE;
    }

    /** Memory in use, in percent of the total. */
    public int getUsagePercent() {
        ActivityManager am = (ActivityManager) AppContext.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.totalMem <= 0 ? 0 : (int) ((info.totalMem - info.availMem) * 100 / info.totalMem);
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isOn() {
        return false;
    }

    public static boolean isVirusHidden() {
        return false;
    }

    public static boolean isTempHidden() {
        return false;
    }

    public static boolean isMemoryUsageHidden() {
        return false;
    }

    public static boolean isMemoryHidden() {
        return false;
    }

    public static boolean isJunkHidden() {
        return false;
    }

    public static boolean isBatteryHidden() {
        return false;
    }

    public static boolean isAppHidden() {
        return false;
    }

    public static boolean hideTemperatureItem() {
        return false;
    }

    public static boolean hideMemoryItem() {
        return false;
    }

    public static boolean hideBatteryItem() {
        return false;
    }
}

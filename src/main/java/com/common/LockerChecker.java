package com.common;

import android.content.Context;

/** Whether the lock-screen feature is on (app record "ad_config", key "locker_enabled"; off by default). */
public class LockerChecker {
    public static boolean isLockerActive(Context context) {
        return context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).getBoolean("locker_enabled", false);
    }
}

package com.adsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Notification-cleaner access: whether the notification listener access is granted, when it was
 * first seen granted, and how many notifications the cleaner has blocked.
 */
public class NotificationPermissionHelper {

    public static final String PREFS = "notification_cleaner";

    public static final class Holder {
        public static final NotificationPermissionHelper INSTANCE = new NotificationPermissionHelper();

        public static NotificationPermissionHelper getInstance() {
            return INSTANCE;
        }
    }

    public static final class Companion {
        public static NotificationPermissionHelper getInstance() {
            return Holder.INSTANCE;
        }
    }

    public static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** True when listener access is granted; the first time it is, the time is recorded. */
    public boolean isEnabled(Context context) {
        boolean enabled = ServiceManager.getInstance().isAvailable(context);
        if (enabled && getLastEnabledTime() <= 0) {
            prefs().edit().putLong("last_enabled_time", System.currentTimeMillis()).apply();
        }
        return enabled;
    }

    public boolean isPermissionGranted(Context context) {
        return isEnabled(context);
    }

    public long getLastEnabledTime() {
        return prefs().getLong("last_enabled_time", 0);
    }

    public long getBlockedCount() {
        return prefs().getLong("blocked_count", 0);
    }

    public void setBlockedCount(long count) {
        prefs().edit().putLong("blocked_count", count).apply();
    }
}

package com.adsdk.core;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the app's notification listener is enabled, when it was first seen enabled, and how
 * many notifications it blocked.
 */
public class NotificationPermissionHelper {
    private static final NotificationPermissionHelper INSTANCE = new NotificationPermissionHelper();

    public static class Holder {
        public static NotificationPermissionHelper getInstance() {
            return INSTANCE;
        }
    }

    public static class Companion {
        public static NotificationPermissionHelper getInstance() {
            return INSTANCE;
        }
    }

    /** True when listener access is granted; the first time it is, the time is recorded. */
    public boolean isEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        boolean enabled = listeners != null && listeners.contains(context.getPackageName());
        if (enabled && getLastEnabledTime() <= 0) {
            PreferenceHelper.putLong("notification_listener_enabled_time", System.currentTimeMillis());
        }
        return enabled;
    }

    public boolean isPermissionGranted(Context context) {
        return isEnabled(context);
    }

    public long getLastEnabledTime() {
        return PreferenceHelper.getLong("notification_listener_enabled_time", 0L);
    }

    /** Kept by the notification cleaner under "notification_blocked_count". */
    public long getBlockedCount() {
        return PreferenceHelper.getLong("notification_blocked_count", 0L);
    }

    public void setBlockedCount(long count) {
        PreferenceHelper.putLong("notification_blocked_count", count);
    }
}

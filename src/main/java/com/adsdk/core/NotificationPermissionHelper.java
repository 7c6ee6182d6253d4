package com.adsdk.core;

import android.content.Context;
import android.provider.Settings;

/** Whether the app's notification listener is enabled, and how many notifications it blocked. */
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

    public boolean isEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return listeners != null && listeners.contains(context.getPackageName());
    }

    public boolean isPermissionGranted(Context context) {
        return isEnabled(context);
    }

    /** Kept by the notification cleaner under "notification_blocked_count". */
    public long getBlockedCount() {
        return PreferenceHelper.getLong("notification_blocked_count", 0L);
    }
}

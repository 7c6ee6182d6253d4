package com.gd.fdq.modules.NotificationFuncRelevant;

import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.adsdk.core.NotificationPermissionHelper;
import com.adsdk.core.PreferenceHelper;
import com.core.AppConfigStore;
import com.core.AppItem;

/**
 * The app's notification listener: while the cleaner switch ("notification_switch_state") is on,
 * it cancels each notification posted by an app switched off in the settings list and adds one
 * to the blocked count.
 */
public class NotificationCleanerService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (!PreferenceHelper.getBoolean("notification_switch_state", false)) {
            return;
        }
        for (AppItem app : AppConfigStore.getInstance().getConfig().getAppsByState(new String[]{"off"})) {
            if (app.getPackageName().equals(sbn.getPackageName())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    cancelNotification(sbn.getKey());
                } else {
                    cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
                }
                NotificationPermissionHelper helper = NotificationPermissionHelper.Holder.getInstance();
                helper.setBlockedCount(helper.getBlockedCount() + 1);
                return;
            }
        }
    }
}

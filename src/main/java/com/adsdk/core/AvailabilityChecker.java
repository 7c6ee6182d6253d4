package com.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/** Whether the app may post notifications; display opens the app's notification settings. */
public class AvailabilityChecker {
    private static final AvailabilityChecker instance = new AvailabilityChecker();

    public static AvailabilityChecker getInstance() {
        return instance;
    }

    public static boolean isSupported(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public boolean isAvailable(Context context) {
        return isSupported(context);
    }

    public void display(Context context, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}

/*
 * Both openers build a settings intent aimed at this package and hand it to start, which launches
 * it for a result and catches any exception, so a missing settings screen only prints a stack
 * trace.
 */
package com.adsdk.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Settings pages with no permission API behind them: auto-start (the app's details page, where
 * vendors put it) and this app's notification settings.
 */
public class MiscPermissionHelper {

    public static void openAutoStartSettings(Activity activity, int requestCode) {
        start(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName())), requestCode);
    }

    public static void openMessageNotifySettings(Activity activity, int requestCode) {
        Intent intent;
        // Android 8 (API 26) and later have a per-app notification settings action that takes
        // EXTRA_APP_PACKAGE; older versions fall back to the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        start(activity, intent, requestCode);
    }

    public static void start(Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

package com.adsdk.core;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

/**
 * Counts the permissions still missing among the six PermissionManageActivity lists: auto-start
 * (the "startself" answer), usage access, notification listener, notifications, overlay and
 * battery optimisation. The personal and advanced-functions pages show this count.
 */
public class PermissionRiskChecker {

    public static final PermissionRiskChecker INSTANCE = new PermissionRiskChecker();

    public static PermissionRiskChecker getInstance() {
        return INSTANCE;
    }

    public int countRisks(Context context) {
        int risks = 0;
        if (!PreferenceHelper.getBoolean(context, "startself", false)) risks++;
        if (!ActivityStateUtils.isUsageAccessGranted()) risks++;
        if (!ServiceManager.getInstance().isAvailable(context)) risks++;
        if (!ServiceManager.getInstance().isSupported(context)) risks++;
        if (!FloatWindowHelper.getInstance().hasPermission(context)) risks++;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (!pm.isIgnoringBatteryOptimizations(context.getPackageName())) risks++;
        }
        return risks;
    }

    /** Hears that every permission asked for is granted. */
    public interface Callback {
        void onGranted();
    }

    /**
     * Goes on at once when the permissions are granted; otherwise explains them (title, text, icon
     * resources) and asks for them with request code 9562, answered in MainActivity.
     */
    public void checkPermissions(Context context, String[] permissions, Callback callback,
                                 int titleRes, int descRes, int settingsRes, int iconRes) {
        if (PermissionUtils.hasPermissions(context, permissions)) {
            callback.onGranted();
            return;
        }
        if (!(context instanceof android.app.Activity)) return;
        android.app.Activity activity = (android.app.Activity) context;
        new android.app.AlertDialog.Builder(activity)
                .setIcon(iconRes)
                .setTitle(titleRes)
                .setMessage(descRes)
                .setPositiveButton(android.R.string.ok, (d, w) ->
                        android.support.v4.app.ActivityCompat.requestPermissions(activity, permissions, 9562))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}

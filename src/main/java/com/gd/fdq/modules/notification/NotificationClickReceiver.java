package com.gd.fdq.modules.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Handles the taps on the resident notification bar (NotificationHelper): the extra
 * "notifi_view_id" names the button, and each button opens its function page. The pages are named
 * by class name, as the manifest names them.
 */
public class NotificationClickReceiver extends BroadcastReceiver {
    public static final String MAIN = "com.gd.fdq.modules.main.MainActivity";

    @Override
    public void onReceive(Context context, Intent intent) {
        String viewId = intent.getStringExtra("notifi_view_id");
        String target = targetOf(viewId);
        if (target == null) {
            return;
        }
        Intent open = new Intent().setClassName(context, target)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("Notification", true)
                .putExtra("clickAction", viewId)
                .putExtra("source", "notification");
        if ("home".equals(viewId)) {
            open.putExtra("NotificationBar", "home");
        } else if ("ll_get_coin".equals(viewId)) {
            // MainActivity selects its first tab (首页) for this value.
            open.putExtra("NotificationBar", "act_fuli");
        }
        context.startActivity(open);
    }

    /** The page of each button; null for an unknown one. */
    public static String targetOf(String viewId) {
        if (viewId == null) {
            return null;
        }
        switch (viewId) {
            case "home":
            case "ll_get_coin":
                return MAIN;
            case "phone_boost":
                return "com.gd.fdq.modules.phoneBoost.NewBoostActivity";
            case "cpu_cooler":
            case "ll_enter_sdt":
                return "com.gd.fdq.modules.cpuCooling.CoolActivity";
            case "junk_clean":
            case "ll_enter_fdq":
                return "com.gd.fdq.modules.storage.ScanDetialJunkActivity";
            case "power_saving":
                return "com.gd.fdq.modules.powerOptimize.activities.BatteryActivity";
            case "ll_virus":
                return "com.gd.fdq.modules.viruskillnew.VirusKillActivity";
            default:
                return null;
        }
    }
}

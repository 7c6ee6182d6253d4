/*
 * Answers whether this app may read usage statistics by asking AppOpsManager for the usage-stats
 * op under the app's own uid and package.
 */
package com.toolkit;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;

/** Whether this app has usage access ("查看使用情况" permission). */
public class UsageAccessChecker {

    public static final UsageAccessChecker INSTANCE = new UsageAccessChecker();

    public static UsageAccessChecker getInstance() {
        return INSTANCE;
    }

    public boolean isGranted(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        // Only MODE_ALLOWED counts as granted; every other mode returns false.
        return mode == AppOpsManager.MODE_ALLOWED;
    }
}

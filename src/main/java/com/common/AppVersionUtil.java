package com.common;

import android.content.Context;
import android.content.pm.PackageManager;

/** Version name of the installed app (AboutUsAct shows it as "v" + name). */
public class AppVersionUtil {

    /** Returns "" when the package cannot be read or has no version name. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

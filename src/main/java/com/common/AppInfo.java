package com.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/** The app's own label, as SettingsAct puts it in front of its analytics events. */
public class AppInfo {

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}

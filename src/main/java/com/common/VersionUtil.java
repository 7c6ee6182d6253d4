package com.common;

import android.content.Context;

/** Version name for the settings screen; the same value AppVersionUtil reads. */
public class VersionUtil {

    public static String getVersionName(Context context) {
        return AppVersionUtil.getVersionName(context);
    }
}

package com.common;

import com.adsdk.core.DrawQuota;

/** The id of the app's user (the earn record's user). */
public class UserManager {
    public static String getUserId() {
        return DrawQuota.INSTANCE.getUserInfo().getUserId();
    }
}

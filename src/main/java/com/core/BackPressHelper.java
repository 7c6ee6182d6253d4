package com.core;

import android.app.Activity;

import com.adsdk.core.Analytics2;

/** Back press on the notification guide: only reported; the guide then closes itself. */
public class BackPressHelper {

    public static void handleBackPress(Activity activity) {
        Analytics2.logEvent("NotiMPermissionViewBack");
    }
}

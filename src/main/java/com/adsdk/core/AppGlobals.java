package com.adsdk.core;

import android.content.Context;

/** The otk module's globals: the application context and whether ads are hidden. */
public final class AppGlobals {

    public static Context context = AppContext.getContext();
    public static Context appContext = context;

    private AppGlobals() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    /** Ads are hidden when the app's ad switch is off. */
    public static boolean isShouldHideAd() {
        return AdConfig.isAdDisabled();
    }
}

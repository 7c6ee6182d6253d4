package com.adsdk.core;

import android.content.Context;

/** Context holder of the otk module: the application context. */
public final class AppGlobals {
    public static Context context = AppContext.getContext();
    public static Context appContext = context;

    private AppGlobals() {
    }
}

package com.adsdk.core;

import android.app.Application;
import android.content.Context;

/**
 * Base class of the app's Application: it keeps the running instance so that code without a
 * Context of its own can reach the application through get() or getContext().
 */
public class AppContext extends Application {

    private static AppContext instance;

    public static AppContext get() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static boolean isAdDisabled() {
        return AdConfig.isAdDisabled();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }
}

package com.adsdk.core;

import android.content.pm.PackageManager;

import com.gd.fdq.MyApp;

/** The PackageManager the app-manager lists read installed apps from. */
public final class PackageSource {
    private PackageSource() {
    }

    public static PackageManager get() {
        return MyApp.appContext.getPackageManager();
    }
}

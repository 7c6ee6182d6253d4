package com.adsdk.core;

import android.view.View;

/** After the installed apps are loaded: shows the loader's layout unless its page has finished. */
public class LegacyInstallRunnable implements Runnable {
    public final AppInstallHelper.InstalledAppLoader loader;

    public LegacyInstallRunnable(AppInstallHelper.InstalledAppLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (loader.layout != null && (loader.activity == null || !loader.activity.isFinishing())) {
            loader.layout.setVisibility(View.VISIBLE);
        }
    }
}

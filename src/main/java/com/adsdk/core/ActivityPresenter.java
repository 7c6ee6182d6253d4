/*
 * Pairs an AppInstallHelper with the Activity it serves, both fixed at construction, and
 * implements UnInstallView's scan-listener interface.
 */
package com.adsdk.core;

import android.app.Activity;

import com.fentalix.otk.isal.ui.UnInstallView;

public class ActivityPresenter implements UnInstallView.OnUMScanListener {

    public final AppInstallHelper model;
    public final Activity activity;

    public ActivityPresenter(AppInstallHelper model, Activity activity) {
        this.model = model;
        this.activity = activity;
    }
}

/*
 * Loads the device's installed apps off the main thread, publishes them in a shared sorted list
 * and launches activities from a stored context. InstalledAppLoader asks JunkScanner for the apps,
 * sorts them with JunkComparator and swaps the result into the static installedApps. It then posts
 * one of two runnables to UiHandler, chosen by Android version, and each runnable gets the loader
 * itself. The add and uninstall view fields hold UI state for those runnables to use.
 */
package com.adsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RelativeLayout;

import com.fentalix.otk.isal.ui.AddInstallView;
import com.fentalix.otk.isal.ui.UnInstallView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppInstallHelper {

    /**
     * Shared by every instance and replaced as a whole by each loader run only after sorting, so
     * it holds the last completed load and stays empty before the first one.
     */
    public static List<InstalledApp> installedApps = new ArrayList<>();

    public Context context;

    public boolean installing, uninstalling;

    public AddInstallView addView;

    public RelativeLayout.LayoutParams addLayoutParams;

    public UnInstallView uninstallView;
    public RelativeLayout.LayoutParams uninstallLayoutParams;

    public AppInstallHelper(Context context) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        this.context = context;
    }

    public class InstalledAppLoader extends BackgroundTask {

        public String title;
        public RelativeLayout layout;

        public Activity activity;
        public boolean showProgress;

        /**
         * The runnables receive this loader, so these four arguments are how title, layout,
         * activity and showProgress reach UI-thread code.
         */
        public InstalledAppLoader(String title, RelativeLayout layout, Activity activity, boolean showProgress) {
            this.title = title;
            this.layout = layout;
            this.activity = activity;
            this.showProgress = showProgress;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object doInBackground(Object[] params) {
            // Uses the global application context, not the helper's own context, so the scan
            // doesn't depend on which context built the helper.
            List<InstalledApp> installedApps = JunkScanner.getInstalledApps(AppGlobals.appContext);
            Collections.sort(installedApps, new JunkComparator());
            // Publishing after the sort means readers of the static list see a sorted list.
            AppInstallHelper.installedApps = installedApps;
            // Android 8.0 (API 26) and later use InstallLaunchRunnable and older versions use
            // LegacyInstallRunnable; either runs on the UI thread after the list is already
            // published.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                UiHandler.post(new InstallLaunchRunnable(this));
            } else {
                UiHandler.post(new LegacyInstallRunnable(this));
            }
            // The return value is the same list object that was just stored in the static field.
            return installedApps;
        }
    }

    /**
     * The passed intent is changed in place, so the caller's object keeps the extras and flags;
     * FLAG_ACTIVITY_NEW_TASK is needed because starting an activity from a non-Activity context
     * without it throws.
     */
    public void launchIntent(Intent intent) {
        context.startActivity(intent
                .putExtra(StringDecoder.decode(""),
                        StringDecoder.decode(""))
                .putExtra(StringDecoder.decode(""), StringDecoder.decode(""))
                .putExtra(StringDecoder.decode(""), false)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
    }

}

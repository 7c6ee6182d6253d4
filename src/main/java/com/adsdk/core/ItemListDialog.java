package com.adsdk.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stops the ticked apps of a scan list when the user taps the one-tap button. The screen goes on
 * to its clean animation at once, so this shows nothing itself: the apps are stopped on a
 * background thread and the listener (may be null) hears when that is done.
 */
public final class ItemListDialog {

    public interface OnDoneListener {
        void onDone();
    }

    private ItemListDialog() {
    }

    public static void cleanApps(Activity activity, List<AppItem> apps, final OnDoneListener listener) {
        final android.content.Context context = activity.getApplicationContext();
        final List<AppItem> copy = new ArrayList<>(apps);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ProcessManager.getInstance().killApps(context, copy);
                if (listener != null) {
                    listener.onDone();
                }
            }
        }).start();
    }

    public static void show(Activity activity, List<AppItem> apps, OnDoneListener listener) {
        cleanApps(activity, apps, listener);
    }
}

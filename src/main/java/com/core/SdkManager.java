package com.core;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.adsdk.core.CleanTimeInfo;

/**
 * The main process's SDK set-up: it keeps the application, logs the start of the main-process
 * SDKs (their stand-ins are in stubs/) and keeps the battery state the clean pages show.
 */
public final class SdkManager {

    private static Application app;
    private static volatile CleanTimeInfo config;

    private SdkManager() {
    }

    public static void attach(Application application) {
        app = application;
    }

    public static void start(Application application) {
        attach(application);
        LogHelper.print("SdkManager", "main-process SDKs start in " + application.getPackageName());
    }

    public static void init(Application application) {
        attach(application);
    }

    /** Follows the system's battery broadcast; getConfig() answers from then on. */
    public static void initBattery(Application application) {
        Intent sticky = application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                update(intent);
            }
        }, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        config = new CleanTimeInfo();
        if (sticky != null) {
            update(sticky);
        }
    }

    static void update(Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        if (level >= 0 && scale > 0) {
            config.setLevel(level * 100 / scale);
        }
    }

    /** The battery state, or null before initBattery ran. */
    public static CleanTimeInfo getConfig() {
        return config;
    }
}

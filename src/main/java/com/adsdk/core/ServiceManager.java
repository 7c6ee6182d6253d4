package com.adsdk.core;

import android.content.Context;

public class ServiceManager {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    public volatile static ServiceManager instance = null;
    public AvailabilityChecker helper;

    public ServiceManager() {
        helper = AvailabilityChecker.getInstance();
    }

    public static ServiceManager getInstance() {
        if (ServiceManager.instance == null) {
            synchronized (ServiceManager.class) {
                if (ServiceManager.instance == null) {
                    ServiceManager.instance = new ServiceManager(); //实例化该类
                }
            }
        }
        return ServiceManager.instance;
    }


    /**
     * @param context Context
     * @return the availability state reported by the helper
     */
    public boolean isAvailable(Context context) {
        return helper.isAvailable(context);
    }

    /**
     * @param context Context
     * @return the support state reported by {@link AvailabilityChecker}
     */
    public boolean isSupported(Context context) {
        return AvailabilityChecker.isSupported(context);
    }

    /**
     * Lets the helper handle the request when {@link #isAvailable(Context)} is false.
     *
     * @param context     Context
     * @param requestCode the request code
     */
    public void display(Context context, int requestCode) {
        // Calls into the helper only while not yet available; otherwise this does nothing.
        if (!isAvailable(context)) {
            helper.display(context, requestCode);
        }
    }
}

package com.core;

import android.app.Activity;

import com.adsdk.core.AdConfig;

/** Whether the home interstitial may be requested: preload marks it ready while ads are on. */
public class InterstitialHelper {
    private static boolean preloaded;

    public static void preload(Activity activity) {
        preloaded = AdConfig.isEnabled();
    }

    public static boolean isReady(Activity activity) {
        return preloaded && AdConfig.isEnabled();
    }
}

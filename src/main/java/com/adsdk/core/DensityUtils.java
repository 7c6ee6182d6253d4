package com.adsdk.core;

import android.content.res.Resources;

/**
 * dp/px conversions and the screen size, from the system display metrics.
 */
public class DensityUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int px2dp(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}

/*
 * Offers the dp and screen-size calls under a second class name. Most of them pass through to
 * DensityUtils, which reads the system display metrics. dp2px(Context, …) and getDensity read the
 * given context's metrics instead.
 */
package com.adsdk.core;

import android.content.Context;

/** The dp and screen-size helpers under the name some screens use; DensityUtils does the work. */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp(float dp) {
        return DensityUtils.dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return DensityUtils.dp2px(dp);
    }

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5, which rounds to 28.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * getDensity(context));
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth();
    }

    public static int getScreenWidth(Context context) {
        return DensityUtils.getScreenWidth(context);
    }

    public static int getScreenHeight() {
        return DensityUtils.getScreenHeight();
    }
}

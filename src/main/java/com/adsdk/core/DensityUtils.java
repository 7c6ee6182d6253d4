/*
 * Converts between dp, sp and pixels and reports screen and status-bar sizes. Calls without a
 * Context read Resources.getSystem()'s metrics, and the Context overloads read that context's
 * resources. Several names only forward to another method here.
 */
package com.adsdk.core;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/** dp, sp and px conversions and screen sizes, from the display the app runs on. */
public final class DensityUtils {

    private DensityUtils() {
    }

    /**
     * System resources need no Context, so the calls without one work anywhere.
     */
    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, so sp sizes grow with that
     * setting.
     */
    public static int spToPx(float sp) {
        return Math.round(sp * metrics().scaledDensity);
    }

    /**
     * Rounds the result: 100 px at density 3 gives 33.33, which becomes 33.
     */
    public static int px2dp(float px) {
        return Math.round(px / metrics().density);
    }

    /** The same for a whole number of pixels (WeatherFragment, Kotlin, passes an Int). */
    public static int px2dp(int px) {
        return px2dp((float) px);
    }

    public static int px2dp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, float px) {
        return px2dp(context, px);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidthPx(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenHeightDp(Context context) {
        return px2dp(context, context.getResources().getDisplayMetrics().heightPixels);
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        // Looks up the platform's status_bar_height dimension by name. An id of 0 means it was not
        // found, and the height is then reported as 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}

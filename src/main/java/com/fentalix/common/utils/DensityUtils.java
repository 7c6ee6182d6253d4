package com.fentalix.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtils {

    private DensityUtils() {
    }

    /** Screen height in dp. */
    public static int getScreenHeightDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (dm.heightPixels / dm.density + 0.5f);
    }

    /** px in dp. */
    public static float px2dp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}

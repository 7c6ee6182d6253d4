/*
 * Converts pixels to dp, rounding by adding 0.5 before the cast to int.
 */
package com.adsdk.core;

import android.content.Context;

/** The otk module's unit conversion. */
public final class DisplayUnits {

    private DisplayUnits() {
    }

    public static int pxToDp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

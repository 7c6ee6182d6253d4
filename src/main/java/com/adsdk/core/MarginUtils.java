/*
 * Zeroes the top and bottom margins of the given layout params, leaving left and right untouched;
 * null is ignored.
 */
package com.adsdk.core;

import android.view.ViewGroup;

public class MarginUtils {
    public static void clearMargins(ViewGroup.MarginLayoutParams marginLayoutParams) {
        if (marginLayoutParams != null) {
            marginLayoutParams.topMargin = 0;
            marginLayoutParams.bottomMargin = 0;
        }
    }
}

package com.core;

import android.graphics.Typeface;

/** The typeface of the big figures (temperature and tip) on the CPU page. */
public final class FontUtils {

    private FontUtils() {
    }

    public static Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }
}

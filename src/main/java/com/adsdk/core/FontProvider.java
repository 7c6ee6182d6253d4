package com.adsdk.core;

import android.graphics.Typeface;

/** The typefaces of the scan pages: bold for the big numbers, the default for text. */
public final class FontProvider {

    private FontProvider() {
    }

    public static Typeface getNumberTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getTextTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }
}

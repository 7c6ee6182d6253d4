package com.common;

import android.graphics.Typeface;

/** The typefaces of the deep-clean and floating-ball pages: bold for numbers and titles. */
public final class FontHelper {

    private FontHelper() {
    }

    public static Typeface getPrimaryTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getSecondaryTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getNumberTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getTextTypeface() {
        return Typeface.DEFAULT;
    }
}

package com.adsdk.core;

import android.graphics.Typeface;

/** Typefaces of the size figures and their labels. */
public class FontProvider {
    public static Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getNumberTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    public static Typeface getTextTypeface() {
        return Typeface.DEFAULT;
    }
}

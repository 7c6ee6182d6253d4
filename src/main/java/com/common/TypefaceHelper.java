package com.common;

import android.graphics.Typeface;

/** Typeface of the cleaned-size figure. */
public class TypefaceHelper {
    public static Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }
}

package com.adsdk.core;

import java.util.Locale;

/** String.format in a fixed locale, for thread names. */
public class StringFormatter {
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}

/*
 * Formats epoch milliseconds as a year-month-day date in the default locale, using a fresh
 * formatter each call.
 */
package com.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates of list rows, e.g. 2020-05-01. */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }
}

/*
 * Formats epoch milliseconds as a yyyy-MM-dd day in the device's default time zone, so equal
 * strings mean the same local calendar day.
 */
package com.adsdk.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Day strings compared with the sign-in date (SignManager). */
public final class TimeUtil {
    private TimeUtil() {
    }

    public static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    public static String today() {
        return format(System.currentTimeMillis());
    }
}

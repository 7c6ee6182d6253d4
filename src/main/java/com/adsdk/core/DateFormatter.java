package com.adsdk.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Dates as the app keys and shows them: day keys for once-a-day records ("yyyy-MM-dd"), the scan
 * time of a result and countdowns.
 */
public final class DateFormatter {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd";
    public static final String DAY_PATTERN = DEFAULT_PATTERN;
    public static final String DATE_KEY_FORMAT = DEFAULT_PATTERN;
    public static String datePattern = DEFAULT_PATTERN;

    /** Formats a scan time (a Date or epoch milliseconds) with date and time of day. */
    public static final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private DateFormatter() {
    }

    public static String formatNow(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    public static String format(String pattern) {
        return formatNow(pattern);
    }

    public static String today() {
        return formatNow(DEFAULT_PATTERN);
    }

    public static boolean isToday(String day) {
        return today().equals(day);
    }

    /** A key for this run of the app: its start time and a random part. */
    public static String generateSessionKey() {
        return formatNow("yyyyMMddHHmmss") + "-" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** Remaining time of a countdown as HH:mm:ss. */
    public static String formatCountdown(long millis) {
        long seconds = Math.max(0L, millis) / 1000L;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600L, seconds / 60L % 60L, seconds % 60L);
    }
}

package com.common;

import com.adsdk.WeekDays;

import java.util.Calendar;
import java.util.Date;

/** Date texts of the 40-day list. */
public final class DateUtil {

    private DateUtil() {
    }

    /** The week day of date, e.g. "周三" (rows after today and tomorrow). */
    public static String format(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WeekDays.names[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Day pattern of the magnifier's daily counters. */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static String formatNow(String pattern) {
        return new java.text.SimpleDateFormat(pattern, java.util.Locale.US).format(new Date());
    }

    public static String getToday() {
        return formatNow(DATE_PATTERN);
    }
}

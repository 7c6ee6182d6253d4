package com.adsdk.core;

import com.pickerview.DateFieldUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date fields (from the date picker's DateFieldUtils; the month is 1-based) and formatting for the birthday pickers. */
public final class DateUtils {

    private DateUtils() {
    }

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static int getYear(Date date) {
        return DateFieldUtils.getYear(date);
    }

    public static int getMonth(Date date) {
        return DateFieldUtils.getMonth(date);
    }

    public static int getDay(Date date) {
        return DateFieldUtils.getDay(date);
    }
}

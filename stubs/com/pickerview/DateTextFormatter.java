package com.pickerview;

import com.nlf.calendar.Solar;

/**
 * Stand-in for the date picker library's lunar text helper: the Chinese lunar date of a
 * Gregorian date (month 1-based), e.g. 2024-02-10 gives "二〇二四年正月初一".
 */
public final class DateTextFormatter {

    private DateTextFormatter() {
    }

    public static String format(int year, int month, int day) {
        return Solar.fromYmd(year, month, day).getLunar().toString();
    }
}

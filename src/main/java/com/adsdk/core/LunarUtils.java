package com.adsdk.core;

import com.nlf.calendar.Solar;

/** Chinese lunar date text of a Gregorian date, e.g. 2024-02-10 gives "二〇二四年正月初一". */
public final class LunarUtils {

    private LunarUtils() {
    }

    /** month is 1-based. */
    public static String toLunarDate(int year, int month, int day) {
        return Solar.fromYmd(year, month, day).getLunar().toString();
    }
}

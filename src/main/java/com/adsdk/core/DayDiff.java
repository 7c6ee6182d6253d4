package com.adsdk.core;

import org.joda.time.Months;

/**
 * Whole months from one day to another (negative when the second is earlier). CalendarUtils
 * passes the first days of two months, so this is how many month pages lie between them.
 */
public final class DayDiff {

    private final int value;

    private DayDiff(int value) {
        this.value = value;
    }

    public static DayDiff diff(DrawResult from, DrawResult to) {
        return new DayDiff(Months.monthsBetween(from.date, to.date).getMonths());
    }

    public int getValue() {
        return value;
    }
}

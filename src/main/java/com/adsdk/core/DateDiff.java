package com.adsdk.core;

import org.joda.time.Weeks;

/** Whole weeks from one day to another (negative when the second is earlier). */
public final class DateDiff {

    private final int value;

    private DateDiff(int value) {
        this.value = value;
    }

    public static DateDiff diff(DrawResult from, DrawResult to) {
        return new DateDiff(Weeks.weeksBetween(from.date, to.date).getWeeks());
    }

    public int getValue() {
        return value;
    }
}

package com.adsdk;

/** Week-day names indexed by Calendar.DAY_OF_WEEK - 1 (Sunday first). */
public final class WeekDays {
    public static final String[] names = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private WeekDays() {
    }
}

package com.pickerview;

import java.util.Calendar;
import java.util.Date;

/** Stand-in for the date picker library's date helpers: the fields of a picked date (month 1-based). */
public final class DateFieldUtils {

    private DateFieldUtils() {
    }

    public static int getYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    public static int getMonth(Date date) {
        return field(date, Calendar.MONTH) + 1;
    }

    public static int getDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    private static int field(Date date, int field) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(field);
    }
}

package com.adsdk.core;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

/** Gregorian to Chinese lunar dates (6tail lunar). */
public final class LunarCalendar {

    private LunarCalendar() {
    }

    public static LunarDate toLunar(int year, int month, int day) {
        Lunar lunar = Solar.fromYmd(year, month, day).getLunar();
        LunarDate date = new LunarDate();
        date.year = lunar.getYear();
        // 6tail gives a leap month as a negative number.
        date.month = Math.abs(lunar.getMonth());
        date.leap = lunar.getMonth() < 0;
        date.day = lunar.getDay();
        return date;
    }
}

package com.adsdk.core;

import com.nlf.calendar.Solar;

/** The solar term (节气) that falls on a day, or "" (6tail lunar). */
public final class FestivalResolver {

    private FestivalResolver() {
    }

    /**
     * @param monthDay the month as two digits followed by the day, e.g. "035" for March 5 and
     *                 "1112" for November 12
     */
    public static String getFestival(int year, String monthDay) {
        int month = Integer.parseInt(monthDay.substring(0, 2));
        int day = Integer.parseInt(monthDay.substring(2));
        return Solar.fromYmd(year, month, day).getLunar().getJieQi();
    }
}

package com.adsdk.core;

import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Week-day names and festival names of the calendar, Monday first. */
public final class CalendarData {

    public static final List<String> WEEK_NAMES_SHORT =
            Collections.unmodifiableList(Arrays.asList("一", "二", "三", "四", "五", "六", "日"));

    public static final List<String> WEEK_NAMES =
            Collections.unmodifiableList(Arrays.asList("星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"));

    private CalendarData() {
    }

    /** The gregorian festival of the day (e.g. 国庆节 on October 1), or "". */
    public static String getSolarFestival(int year, int month, int day) {
        List<String> festivals = Solar.fromYmd(year, month, day).getFestivals();
        return festivals.isEmpty() ? "" : festivals.get(0);
    }

    /** The lunar festival of a lunar month and day (e.g. 春节 on 1-1), or ""; leap months have none. */
    public static String getLunarFestival(int month, int day, boolean leap) {
        String festival = leap ? null : LunarUtil.FESTIVAL.get(month + "-" + day);
        return festival == null ? "" : festival;
    }
}

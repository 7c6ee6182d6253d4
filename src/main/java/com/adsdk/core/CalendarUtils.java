/*
 * Builds the dates that calendar views lay out: a month grid padded with days from the months on
 * either side, or a run of seven days, in one of two week layouts chosen by the mode value (301 or
 * any other value). All date arithmetic is delegated to DrawResult's month, week and day-shift
 * helpers. buildDayInfo adds the lunar date and festival names to a single day, and the two
 * compare methods measure the distance between days or between weeks. The sp and dp helpers
 * convert sizes to pixels with the context's display metrics.
 */
package com.adsdk.core;

import android.content.Context;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

public class CalendarUtils {

    /**
     * 工具类，获取一个月的List，和一周的List
     *
     */


    public static float spToPx(Context context,float scaledPixels) {
        // Scales by the display's scaled density, so the result follows the user's font size
        // setting; 14sp at a scaled density of 2.0 gives 28px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, scaledPixels, context.getResources().getDisplayMetrics());
    }

    public static float dpToPx(Context context,int dp) {
        // Scales by the display density alone; 16dp at a density of 3.0 gives 48px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Only year and month are compared, so any two days of the same month match.
     */
    public static boolean isSameMonth(DrawResult lDate, DrawResult lAnother) {
        return lDate.getYear() == lAnother.getYear()
                && lDate.getMonth() == lAnother.getMonth();
    }

    /**
     * Compares lDate's month number with that of lAnother shifted by -1 months; the years of the
     * two dates are not compared.
     */
    public static boolean isInPreviousMonth(DrawResult lDate, DrawResult lAnother) {
        DrawResult date = lAnother.shiftMonth(-1);
        return lDate.getMonth() == date.getMonth();
    }

    public static boolean isInNextMonth(DrawResult lDate, DrawResult lAnother) {
        DrawResult date = lAnother.shiftMonth(1);
        return lDate.getMonth() == date.getMonth();
    }

    /**
     * True only when lDate equals a DrawResult built with no arguments, as judged by DrawResult's
     * equals.
     */
    public static boolean isDefaultDate(DrawResult lDate) {
        return new DrawResult().equals(lDate);
    }

    public static DrawResult toWeekStart(DrawResult lDate) {
        return lDate.getWeekInfo().getWeekStart();
    }

    /**
     * Returns lDate itself when it is already day 7 of its week; otherwise it steps forward one
     * day and then moves to day 7 of that week.
     */
    public static DrawResult nextSunday(DrawResult lDate) {
        if (lDate.getWeekInfo().getDayOfWeek() == 7) {
            return lDate;
        } else {
            return lDate.plusDays(1).withDayOfWeek(7);
        }
    }

    public static List<DrawResult> getCalendarDays(DrawResult lDate, int mode, boolean isHideNonThisMonthDate) {
        final DrawResult lastDate = lDate.shiftMonth(-1);
        final DrawResult nextDate = lDate.shiftMonth(1);

        final int monthDaySize = lDate.getMonthInfo().getDayCount();
        final int lastMonthDaySize = lastDate.getMonthInfo().getDayCount();
        // The week indexes of the month's first and last days decide how many leading and trailing
        // cells come from the neighbouring months.
        final int fristWeek = new DrawResult(lDate.getYear(), lDate.getMonth(), 1).getWeekIndex();
        final int endWeek = new DrawResult(lDate.getYear(), lDate.getMonth(), monthDaySize).getWeekIndex();
        List<DrawResult> listDate = new ArrayList<DrawResult>();
        // In mode 301 index 1 is the first column, so a month that starts at index 3 gets two
        // leading days; with a 31-day previous month these are 30 (i=0: 31-(3-0-2)) and 31.
        if (mode == 301) {
            for (int i = 0; i < fristWeek - 1; i++) {
                listDate.add(new DrawResult(lastDate.getYear(), lastDate.getMonth(), lastMonthDaySize - (fristWeek - i - 2)));
            }
            for (int i = 0; i < monthDaySize; i++) {
                listDate.add(new DrawResult(lDate.getYear(), lDate.getMonth(), i + 1));
            }
            // Closes the last row; a final day at index 5 adds next month's days 1 and 2.
            for (int i = 0; i < 7 - endWeek; i++) {
                listDate.add(new DrawResult(nextDate.getYear(), nextDate.getMonth(), i + 1));
            }
        } else {
            // Here index 7 is the first column, so a month starting at index 7 needs no leading
            // days, while index 3 takes 29, 30 and 31 from a 31-day previous month.
            if (fristWeek != 7) {
                for (int i = 0; i < fristWeek; i++) {
                    listDate.add(new DrawResult(lastDate.getYear(), lastDate.getMonth(), lastMonthDaySize - (fristWeek - i - 1)));
                }
            }
            for (int i = 0; i < monthDaySize; i++) {
                listDate.add(new DrawResult(lDate.getYear(), lDate.getMonth(), i + 1));
            }
            // A last day at index 7 sits in the first column of a new row, so six next-month days
            // complete that row; any other index adds 6 - endWeek days, e.g. index 4 adds days 1
            // and 2.
            if (endWeek == 7) {
                for (int i = 0; i < 6; i++) {
                    listDate.add(new DrawResult(nextDate.getYear(), nextDate.getMonth(), i + 1));
                }
            } else {
                for (int i = 0; i < 6 - endWeek; i++) {
                    listDate.add(new DrawResult(nextDate.getYear(), nextDate.getMonth(), i + 1));
                }
            }
        }

        // A month that fills exactly four rows gets a fifth row holding next month's days 1 to 7,
        // so a 28-cell grid becomes 35.
        if (listDate.size() == 28) {
            for (int i = 0; i < 7; i++) {
                listDate.add(new DrawResult(nextDate.getYear(), nextDate.getMonth(), i + 1));
            }
        }
        // When other-month dates are hidden, a 35-cell grid grows to 42; if the last cell is this
        // month's final day the new row runs from next month's day 1, otherwise it continues from
        // the last cell, e.g. endDay 3 adds days 4 to 10.
        if (isHideNonThisMonthDate && listDate.size() == 35) {
            final int endDay = listDate.get(listDate.size() - 1).getDay();
            if (endDay == monthDaySize) {
                for (int i = 0; i < 7; i++) {
                    listDate.add(new DrawResult(nextDate.getYear(), nextDate.getMonth(), i + 1));
                }
            } else {
                for (int i = 0; i < 7; i++) {
                    listDate.add(new DrawResult(nextDate.getYear(), nextDate.getMonth(), endDay + i + 1));
                }
            }
        }
        return listDate;
    }

    public static List<DrawResult> getWeekDays(DrawResult lDate, int mode) {
        List<DrawResult> days = new ArrayList<>();
        // The week is anchored on toWeekStart in mode 301 and on nextSunday in every other mode,
        // matching the anchors used by compareDateByMode.
        DrawResult weekStart = mode == 301 ? toWeekStart(lDate) : nextSunday(lDate);
        for (int i = 0; i < 7; i++) {
            days.add(weekStart.plusDaysInWeek(i));
        }
        return days;
    }

    /**
     * The lunar conversion always runs, but for year 1900 the returned AlmanacInfo is left with no
     * fields filled in.
     */
    public static AlmanacInfo buildDayInfo(DrawResult lDate) {
        int year, month, day;
        LunarDate lunarDate;
        AlmanacInfo mLunarInfo = new AlmanacInfo();
        year = lDate.getYear();
        month = lDate.getMonth();
        day = lDate.getDay();
        lunarDate = LunarCalendar.toLunar(year, month, day);
        if (year != 1900) {
            mLunarInfo.lunar = lunarDate;
            mLunarInfo.date = lDate;
            // The lookup key is the month padded to two digits followed by the unpadded day, so
            // March 5 gives "035" and November 12 gives "1112".
            mLunarInfo.festival = FestivalResolver.getFestival(year, (month < 10 ? "0" + month : month + "") + day);//阳历节日
            mLunarInfo.solarFestival = CalendarData.getSolarFestival(year, month, day);
            mLunarInfo.lunarFestival = CalendarData.getLunarFestival(lunarDate.month, lunarDate.day, lunarDate.leap);
            return mLunarInfo;
        } else {
            return mLunarInfo;
        }
    }


    public static final List<String> getWeekNamesShort() {
        return CalendarData.WEEK_NAMES_SHORT;
    }

    public static final List<String> getWeekNames() {
        return CalendarData.WEEK_NAMES;
    }

    /**
     * Both dates are first moved to their week anchor for the mode, so any two days in the same
     * week give the diff of two equal anchors; the number returned comes from DateDiff.
     */
    public static int compareDateByMode(DrawResult lDate, DrawResult lAnother, int mode) {
        DrawResult weekStart, weekEnd;
        weekStart = mode == 301 ? toWeekStart(lDate) : nextSunday(lDate);
        weekEnd = mode == 301 ? toWeekStart(lAnother) : nextSunday(lAnother);
        return DateDiff.diff(weekStart, weekEnd).getValue();
    }

    public static int compareDate(DrawResult lDate, DrawResult lAnother) {
        // Both dates are converted with toDayNumber(1), and the result is DayDiff's value between
        // those two numbers.
        return DayDiff.diff(lDate.toDayNumber(1), lAnother.toDayNumber(1)).getValue();
    }
}

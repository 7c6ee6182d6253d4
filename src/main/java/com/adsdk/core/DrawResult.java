package com.adsdk.core;

import org.joda.time.LocalDate;

/**
 * A calendar day (year, month 1-12, day of month) for the calendar grids of CalendarUtils. Days of
 * the week run from 1 (Monday) to 7 (Sunday). Backed by joda-time's LocalDate.
 */
public final class DrawResult {

    final LocalDate date;

    /** Today. */
    public DrawResult() {
        this(new LocalDate());
    }

    public DrawResult(int year, int month, int day) {
        this(new LocalDate(year, month, day));
    }

    DrawResult(LocalDate date) {
        this.date = date;
    }

    public int getYear() {
        return date.getYear();
    }

    public int getMonth() {
        return date.getMonthOfYear();
    }

    public int getDay() {
        return date.getDayOfMonth();
    }

    /** Day of the week, 1 (Monday) to 7 (Sunday). */
    public int getWeekIndex() {
        return date.getDayOfWeek();
    }

    /** The same day months later (negative: earlier), clamped to the target month's length. */
    public DrawResult shiftMonth(int months) {
        return new DrawResult(date.plusMonths(months));
    }

    public DrawResult plusDays(int days) {
        return new DrawResult(date.plusDays(days));
    }

    /** The day days after this one; the grids use it to step through a week. */
    public DrawResult plusDaysInWeek(int days) {
        return plusDays(days);
    }

    /** The day of this week (Monday to Sunday) with the given day of the week, 1 to 7. */
    public DrawResult withDayOfWeek(int dayOfWeek) {
        return new DrawResult(date.withDayOfWeek(dayOfWeek));
    }

    /** The given day of this month. */
    public DrawResult toDayNumber(int dayOfMonth) {
        return new DrawResult(date.withDayOfMonth(dayOfMonth));
    }

    public MonthInfo getMonthInfo() {
        return new MonthInfo();
    }

    public WeekInfo getWeekInfo() {
        return new WeekInfo();
    }

    /** This day's month. */
    public final class MonthInfo {

        public int getDayCount() {
            return date.dayOfMonth().getMaximumValue();
        }
    }

    /** This day's week, Monday to Sunday. */
    public final class WeekInfo {

        /** The Monday of the week. */
        public DrawResult getWeekStart() {
            return new DrawResult(date.dayOfWeek().withMinimumValue());
        }

        public int getDayOfWeek() {
            return date.getDayOfWeek();
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DrawResult && date.equals(((DrawResult) o).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @Override
    public String toString() {
        return date.toString();
    }
}

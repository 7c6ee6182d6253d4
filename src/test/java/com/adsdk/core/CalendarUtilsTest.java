/*
 * Checks CalendarUtils month and week grids for the test month, and the lunar, solar-term and
 * festival data of three days. As the first cells show, mode 301 starts weeks on Monday and mode
 * 300 on Sunday. The boolean asks for a fixed grid of six rows.
 */
package com.adsdk.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest {

    // February 2024: 29 days, the 1st and the 29th are Thursdays.
    private final DrawResult feb = new DrawResult(2024, 2, 15);

    @Test
    public void monthGridsPadWithTheNeighbourMonths() {
        // The month's first day is a Thursday, so Monday mode leads with three days of the
        // previous month, and 29 + 3 = 32 cells round up to five rows of 35.
        List<DrawResult> monday = CalendarUtils.getCalendarDays(feb, 301, false);
        assertEquals(35, monday.size());
        assertEquals(new DrawResult(2024, 1, 29), monday.get(0));
        assertEquals(new DrawResult(2024, 3, 3), monday.get(34));

        // Sunday mode leads with four days of the previous month and ends with two of the next, 4
        // + 29 + 2 = 35.
        List<DrawResult> sunday = CalendarUtils.getCalendarDays(feb, 300, false);
        assertEquals(35, sunday.size());
        assertEquals(new DrawResult(2024, 1, 28), sunday.get(0));
        assertEquals(new DrawResult(2024, 3, 2), sunday.get(34));

        // With true the grid always has six rows, so seven more days of the next month follow, 42
        // cells in all.
        List<DrawResult> sixRows = CalendarUtils.getCalendarDays(feb, 300, true);
        assertEquals(42, sixRows.size());
        assertEquals(new DrawResult(2024, 3, 9), sixRows.get(41));
        assertEquals(1, CalendarUtils.compareDate(feb, new DrawResult(2024, 3, 1)));
    }

    @Test
    public void weekListsStartAtTheModesAnchor() {
        // In mode 301 the week of a mid-month Thursday runs from the Monday three days before it
        // to the Sunday three days after it.
        List<DrawResult> monday = CalendarUtils.getWeekDays(feb, 301);
        assertEquals(new DrawResult(2024, 2, 12), monday.get(0));
        assertEquals(new DrawResult(2024, 2, 18), monday.get(6));
        List<DrawResult> other = CalendarUtils.getWeekDays(feb, 300);
        assertEquals(new DrawResult(2024, 2, 18), other.get(0));
        assertEquals(new DrawResult(2024, 2, 24), other.get(6));
        assertEquals(1, CalendarUtils.compareDateByMode(feb, new DrawResult(2024, 2, 19), 301));
    }

    @Test
    public void dayInfoHasTheLunarDateTermAndFestivals() {
        // The first day of the lunar year is expected to give lunar month 1, day 1 and its
        // festival name; a solar term and a national holiday come back in festival and
        // solarFestival.
        AlmanacInfo newYear = CalendarUtils.buildDayInfo(new DrawResult(2024, 2, 10));
        assertEquals(1, newYear.lunar.month);
        assertEquals(1, newYear.lunar.day);
        assertEquals("春节", newYear.lunarFestival);
        assertEquals("立春", CalendarUtils.buildDayInfo(new DrawResult(2024, 2, 4)).festival);
        assertEquals("国庆节", CalendarUtils.buildDayInfo(new DrawResult(2024, 10, 1)).solarFestival);
    }
}

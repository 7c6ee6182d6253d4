package com.adsdk.core;

/** One day of the calendar grid with its lunar date, solar term and festivals. */
public class AlmanacInfo {

    public LunarDate lunar;
    public DrawResult date;
    /** The solar term (节气) of the day, "" when none. */
    public String festival;
    public String solarFestival;
    public String lunarFestival;
}

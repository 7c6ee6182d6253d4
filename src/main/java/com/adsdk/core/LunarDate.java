package com.adsdk.core;

/** A day of the Chinese lunar calendar; leap is true in a leap (闰) month. */
public class LunarDate {

    public int year;
    public int month;
    public int day;
    public boolean leap;

    @Override
    public String toString() {
        return year + "-" + (leap ? "闰" : "") + month + "-" + day;
    }
}

package com.adsdk.core;

/**
 * Stand-in for the analytics (applog) SDK's time zone setting, built from the int
 * InitConfig.setTimeZone is given.
 */
public class TimeZoneConfig {
    public final int value;

    public TimeZoneConfig(int value) {
        this.value = value;
    }

    public static TimeZoneConfig create(int value) {
        return new TimeZoneConfig(value);
    }
}

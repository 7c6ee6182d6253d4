package com.adsdk.core;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Today's date as yyyy-MM-dd, the day key of the daily counters. */
public class Times {
    public static String dateNow() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}

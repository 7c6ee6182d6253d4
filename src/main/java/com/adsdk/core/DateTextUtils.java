package com.adsdk.core;

import com.fentalix.common.utils.TimeUtils;

/** The otk module's date text: the time (ms) written with a SimpleDateFormat pattern. */
public final class DateTextUtils {

    private DateTextUtils() {
    }

    public static String format(long millis, String pattern) {
        return TimeUtils.getDateToString(millis, pattern);
    }
}

package com.adsdk.core;

import android.os.SystemClock;

/** Guards against double taps: a click counts only when enough time passed since the last one. */
public class FastClickUtil {

    public static final long MIN_CLICK_INTERVAL = 500;
    public static final long MIN_REPEAT_INTERVAL = 3000;

    public static long lastClickTime;
    public static long lastRepeatTime;

    /** True when at least 500 ms passed since the last accepted click. */
    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static boolean isNotFastClick() {
        return canClick();
    }

    /** The longer guard of the update check: true when 3 s passed since the last accepted one. */
    public static boolean isNotRepeatedClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastRepeatTime != 0 && now - lastRepeatTime < MIN_REPEAT_INTERVAL) {
            return false;
        }
        lastRepeatTime = now;
        return true;
    }

    /** The home tab's guard: true when the click may go on (500 ms since the last accepted one). */
    public static boolean isFast() {
        return canClick();
    }

    /** The special-clean cards' guard: true when the click may go on. */
    public static boolean isValidClick() {
        return canClick();
    }
}

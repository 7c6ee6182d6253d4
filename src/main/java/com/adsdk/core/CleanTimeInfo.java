package com.adsdk.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The battery state the clean and power-saving pages show: charge level and the use time left,
 * as SdkManager reads them from the system's battery broadcast.
 */
public class CleanTimeInfo implements Cloneable {

    /** Minutes a full charge lasts in ordinary use; the time left scales with the level. */
    public static final int FULL_CHARGE_MINUTES = 16 * 60;

    private int level;

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }

    public int getBatteryLevel() {
        return level;
    }

    /** Charge left, in percent. */
    public int getRemainingCount() {
        return level;
    }

    /** Use time left: hours at index 0, minutes at index 1. */
    public List<Integer> getRemainingTime() {
        int minutes = FULL_CHARGE_MINUTES * level / 100;
        List<Integer> parts = new ArrayList<>();
        parts.add(minutes / 60);
        parts.add(minutes % 60);
        return parts;
    }

    public List<Integer> getTimeParts() {
        return getRemainingTime();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

/*
 * One eagerly created instance hands out a fixed Interval, which holds the junk-clean settings, so
 * callers reach the value as getInstance().getInterval().getJunkClean().
 */
package com.adsdk.core;

/** Intervals of the clean functions; the junk clean interval defaults to 30 minutes. */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    private final Interval interval = new Interval();

    public static ConfigManager getInstance() {
        return instance;
    }

    public Interval getInterval() {
        return interval;
    }

    public static class Interval {
        private final JunkClean junkClean = new JunkClean();

        public JunkClean getJunkClean() {
            return junkClean;
        }
    }

    public static class JunkClean {
        /**
         * 30 * 60 * 1000 = 1,800,000 ms; nothing here changes it.
         */
        private long junkCleanInterval = 30 * 60 * 1000L;

        public long getJunkCleanInterval() {
            return junkCleanInterval;
        }
    }
}

package com.core;

/**
 * The clean pages' interval settings; the CPU page reads its temperature bounds here. No remote
 * source fills them, so the defaults hold: at or below 40 ℃ the CPU counts as normal, at or
 * above 60 ℃ as hot.
 */
public final class ConfigManager {

    private static final Config CONFIG = new Config();

    private ConfigManager() {
    }

    public static Config getConfig() {
        return CONFIG;
    }

    public static class Config {
        private final Interval interval = new Interval();

        public Interval getInterval() {
            return interval;
        }
    }

    public static class Interval {
        private final CpuCondition cpuCondition = new CpuCondition();

        public CpuCondition getCpuCondition() {
            return cpuCondition;
        }
    }

    /** CPU temperature bounds in ℃. */
    public static class CpuCondition {
        private final int tempMin = 40;
        private final int tempMax = 60;

        public int getCPUCool_temp_Min() {
            return tempMin;
        }

        public int getCPUCool_temp_Max() {
            return tempMax;
        }
    }
}

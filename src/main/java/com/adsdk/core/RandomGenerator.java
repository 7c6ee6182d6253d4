package com.adsdk.core;

import java.util.Random;

/** The random figures the clean pages show where no sensor reading is taken. */
public final class RandomGenerator {

    private static final Random RANDOM = new Random();

    private RandomGenerator() {
    }

    /** A whole number from min to max, both included. */
    public static int nextInt(int min, int max) {
        return max <= min ? min : min + RANDOM.nextInt(max - min + 1);
    }

    public static int randomInt(int min, int max) {
        return nextInt(min, max);
    }

    /** A percentage from 0 to 99. */
    public static int nextRandom() {
        return RANDOM.nextInt(100);
    }

    /** A CPU temperature before cooling, in ℃. */
    public static int nextTemp() {
        return nextInt(38, 52);
    }

    public static int nextCpuTemperature() {
        return nextTemp();
    }

    /** Degrees a cooling run takes off, in ℃. */
    public static int randomCoolingDegree() {
        return nextInt(2, 6);
    }

    /** The speed gain a boost reports, in percent. */
    public static int randomSpeedPercent() {
        return nextInt(10, 40);
    }
}

package com.common;

import java.util.Locale;

/**
 * Number texts of the speed test screen. Speeds come in bytes per second and are shown in bits
 * per second (1 Kbps = 1000 bit/s).
 */
public class SpeedFormatUtil {

    /**
     * Returns {value, unit}: the speed in Kbps below 1 Mbps, in Gbps from 1 Gbps, else in Mbps.
     * A negative speed (nothing measured) gives "0" Mbps.
     */
    public static String[] splitSpeed(long bytesPerSecond) {
        if (bytesPerSecond <= 0) {
            return new String[]{"0", "Mbps"};
        }
        double bits = bytesPerSecond * 8d;
        if (bits < 1000d * 1000d) {
            return new String[]{String.valueOf(bits / 1000d), "Kbps"};
        }
        if (bits < 1000d * 1000d * 1000d) {
            return new String[]{String.valueOf(bits / (1000d * 1000d)), "Mbps"};
        }
        return new String[]{String.valueOf(bits / (1000d * 1000d * 1000d)), "Gbps"};
    }

    /**
     * The value rounded to the given number of decimals (half up), e.g. (23.6, 0) gives "24".
     */
    public static String formatValue(double value, int decimals) {
        return formatPrecision(value, decimals);
    }

    /**
     * The value with exactly the given number of decimals, e.g. (8, 2) gives "8.00".
     */
    public static String formatPrecision(double value, int decimals) {
        return String.format(Locale.US, "%." + decimals + "f", value);
    }
}

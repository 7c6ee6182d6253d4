package com.adsdk.core;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Human-readable byte sizes, base 1024: B, KB, MB, GB, TB. The number part always uses '.' as the
 * decimal point, so callers can parse it back with Float.parseFloat. The String[] forms return
 * {number, unit}, e.g. {"12.5", "MB"}; joined they give "12.5MB".
 */
public class FileSizeFormatter {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    private static String number(double value, String pattern) {
        return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    private static String[] parts(long size, String pattern) {
        double value = size < 0 ? 0 : size;
        int unit = 0;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{number(value, pattern), UNITS[unit]};
    }

    private static String[] partsMb(long size) {
        double mb = (size < 0 ? 0 : size) / (1024.0 * 1024.0);
        return new String[]{number(mb, "0.#"), "MB"};
    }

    /** One decimal at most, e.g. 12.5MB, 12MB, 300B. */
    public static String format(long size) {
        String[] p = parts(size, "0.#");
        return p[0] + p[1];
    }

    /** Whole numbers, e.g. 13MB. */
    public static String formatShort(long size) {
        String[] p = parts(size, "0");
        return p[0] + p[1];
    }

    /** Number and unit with no space, one decimal at most, e.g. 12.5MB. */
    public static String formatCompact(long size) {
        String[] p = parts(size, "0.#");
        return p[0] + p[1];
    }

    /** Up to two decimals, e.g. 12.34MB. */
    public static String formatBytes(long size) {
        String[] p = parts(size, "0.##");
        return p[0] + p[1];
    }

    /** {number, unit}, e.g. {"12.5", "MB"}. */
    public static String[] formatSize(long size) {
        return parts(size, "0.#");
    }

    /** {number, unit}; the first entry is the number alone. */
    public static String[] formatSizeCompact(long size) {
        return parts(size, "0.#");
    }

    /** {number, unit}, e.g. {"12.5", "MB"}. */
    public static String[] formatParts(long size) {
        return parts(size, "0.#");
    }

    /** {number, unit}, e.g. {"12", "MB"}. */
    public static String[] split(long size) {
        return parts(size, "0.#");
    }

    /** {number, unit}, e.g. {"12.5", "MB"}. */
    public static String[] splitSize(long size) {
        return parts(size, "0.#");
    }

    /** {number, unit}, e.g. {"12.5", "MB"}. */
    public static String[] splitParts(long size) {
        return parts(size, "0.#");
    }

    /** The size in megabytes whatever its magnitude: {number, "MB"}, e.g. {"0.5", "MB"}. */
    public static String[] formatPartsMb(long size) {
        return partsMb(size);
    }

    /** The size in megabytes whatever its magnitude: {number, "MB"}. */
    public static String[] formatSizeInMb(long size) {
        return partsMb(size);
    }

    /** Writes the formatted size to the debug log under the given type. */
    public static void logSize(long size, int type) {
        Log.d("FileSizeFormatter", "type " + type + ": " + format(size));
    }

    /** Total bytes of the internal storage (the data partition). */
    public static long getTotalStorage(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        return statFs.getBlockCountLong() * statFs.getBlockSizeLong();
    }
}

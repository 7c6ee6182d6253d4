package com.adsdk.core;

import java.util.Locale;

/** Formats a balance kept in fen (1/100 yuan) as yuan with two decimals: 1234 gives "12.34". */
public class MoneyFormatter {
    public static String format(int fen) {
        return String.format(Locale.US, "%.2f", fen / 100.0);
    }
}

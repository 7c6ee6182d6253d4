package com.core;

/** Formats a balance in fen as yuan (see com.adsdk.core.MoneyFormatter). */
public class MoneyFormatter {
    public static String format(int fen) {
        return com.adsdk.core.MoneyFormatter.format(fen);
    }
}

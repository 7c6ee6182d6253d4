package com.adsdk.core;

/**
 * Stands where the app reads a hidden string (extra keys, log texts). Every call passes an empty
 * payload, so nothing is decoded: the text given is returned as it is.
 */
public final class IntentExtras {

    private IntentExtras() {
    }

    public static String text(String payload) {
        return payload;
    }

    public static String decode(String payload) {
        return payload;
    }

    public static String load(String payload) {
        return payload;
    }
}

package com.adsdk.core;

/**
 * Stands where the app reads a hidden string. Every call passes an empty payload, so nothing is
 * decoded: the text given is returned as it is.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String payload) {
        return payload;
    }
}

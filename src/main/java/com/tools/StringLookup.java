package com.tools;

/**
 * Stands where the app reads a hidden string. Every call passes an empty payload, so nothing is
 * decoded: the text given is returned as it is.
 */
public final class StringLookup {

    private StringLookup() {
    }

    public static String lookup(String payload) {
        return payload;
    }
}

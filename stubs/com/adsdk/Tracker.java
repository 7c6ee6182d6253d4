// Stands in for the analytics SDK's page tracker (outside SDK): records nothing.
package com.adsdk;

public final class Tracker {
    private Tracker() {
    }

    public static void start(String page) {
    }
}

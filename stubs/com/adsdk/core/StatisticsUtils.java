// Stand-in for the otk module's analytics SDK (page/event statistics): records nothing.
package com.adsdk.core;

public class StatisticsUtils {

    public static void statistics(String event) {
    }
}

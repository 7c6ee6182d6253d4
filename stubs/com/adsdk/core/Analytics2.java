/*
 * Every logging method forwards to record, so they differ only by name. record prefixes appName
 * (the text "null" until set) and appends the parameters via Arrays.deepToString, omitting them
 * when none are passed.
 */
package com.adsdk.core;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the outside analytics SDK behind the app's event calls: each event, with its
 * parameters, is written to the log under the tag "Analytics2" and goes nowhere else.
 */
public final class Analytics2 {

    /** The app's display name, set by MyApp.attachBaseContext. */
    public static String appName;

    private Analytics2() {
    }

    public static void record(String event, Object... params) {
        Log.d("Analytics2", appName + ": " + event + (params.length == 0 ? "" : " " + Arrays.deepToString(params)));
    }

    public static void logBack(String event, Object... params) {
        record(event, params);
    }

    public static void logClick(String event, Object... params) {
        record(event, params);
    }

    public static void logClose(String event, Object... params) {
        record(event, params);
    }

    public static void logEvent(String event, Object... params) {
        record(event, params);
    }

    public static void logEventValue(String event, Object... params) {
        record(event, params);
    }

    public static void logEventWithParam(String event, Object... params) {
        record(event, params);
    }

    public static void logExitEvent(String event, Object... params) {
        record(event, params);
    }

    public static void logPageEvent(String event, Object... params) {
        record(event, params);
    }

    public static void logPageShow(String event, Object... params) {
        record(event, params);
    }

    public static void logParamEvent(String event, Object... params) {
        record(event, params);
    }

    public static void logScreenOpen(String event, Object... params) {
        record(event, params);
    }

    public static void logScreenView(String event, Object... params) {
        record(event, params);
    }

    public static void logShow(String event, Object... params) {
        record(event, params);
    }

    public static void logSimpleEvent(String event, Object... params) {
        record(event, params);
    }

    public static void logTimedEvent(String event, Object... params) {
        record(event, params);
    }

    public static void onEvent(String event, Object... params) {
        record(event, params);
    }

    public static void onEventWithParams(String event, Object... params) {
        record(event, params);
    }

    public static void onSimpleEvent(String event, Object... params) {
        record(event, params);
    }

    public static void recordEvent(String event, Object... params) {
        record(event, params);
    }

    public static void report(String event, Object... params) {
        record(event, params);
    }

    public static void track(String event, Object... params) {
        record(event, params);
    }

    public static void trackClick(String event, Object... params) {
        record(event, params);
    }

    public static void trackEvent(String event, Object... params) {
        record(event, params);
    }

    public static void trackEventWithParam(String event, Object... params) {
        record(event, params);
    }

    public static void trackEventWithParams(String event, Object... params) {
        record(event, params);
    }

    public static void trackView(String event, Object... params) {
        record(event, params);
    }
}

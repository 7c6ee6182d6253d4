/*
 * Every accessor opens the private "app_preferences" file through AppContext's context, so
 * AppContext must hold a context before the first call. The get, put and set overloads only route
 * by type to the typed getters and putters. Writes use apply, which queues the disk write while
 * later reads in the same process already see the new value.
 */
package com.adsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's own settings and records, kept in one SharedPreferences file. */
public final class PreferenceHelper {

    private PreferenceHelper() {
    }

    private static SharedPreferences prefs() {
        // getSharedPreferences returns the same cached instance for a given name, so looking it up
        // on every access does not reload the file.
        return AppContext.getContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static boolean isSet(String key) {
        return prefs().contains(key);
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    /**
     * The context argument is ignored; this reads the same file as the key-only overload.
     */
    public static boolean getBoolean(Context context, String key, boolean def) {
        return getBoolean(key, def);
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    /**
     * Java picks the overload by the compile-time type of def, so get("k", 0) reads an int and
     * get("k", 0L) reads a long. Reading a key stored with a different type throws
     * ClassCastException.
     */
    public static int get(String key, int def) {
        return getInt(key, def);
    }

    public static long get(String key, long def) {
        return getLong(key, def);
    }

    public static boolean get(String key, boolean def) {
        return getBoolean(key, def);
    }

    public static String get(String key, String def) {
        return getString(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void setLong(String key, long value) {
        putLong(key, value);
    }

    public static void setString(String key, String value) {
        putString(key, value);
    }

    public static void put(String key, int value) {
        putInt(key, value);
    }

    public static void put(String key, long value) {
        putLong(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    /**
     * A missing key yields an empty string rather than null.
     */
    public static String getString(String key) {
        return getString(key, "");
    }
}

/*
 * Reads and writes string, long and boolean values in the "settings" preferences through one
 * shared instance. Each call fetches the preferences again from AppContext's context, so that
 * context must be set before first use; writes use apply, so later reads see them at once while
 * the disk write happens afterwards.
 */
package com.adsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings record ("settings" preferences). */
public class SettingsManager {
    private static final SettingsManager INSTANCE = new SettingsManager();

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }
}

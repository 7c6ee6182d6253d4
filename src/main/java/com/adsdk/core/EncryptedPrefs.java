package com.adsdk.core;

import android.content.Context;

/**
 * Small private key-value files of the earn records (red-packet counters, payout history). The
 * values are kept as written, in the app's private storage.
 */
public class EncryptedPrefs {
    public static final EncryptedPrefs instance = new EncryptedPrefs();

    public static EncryptedPrefs getInstance() {
        return instance;
    }

    public String getString(Context context, String file, String key, String defValue) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public void putString(Context context, String file, String key, String value) {
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    public String get(Context context, String file, String key, String defValue) {
        return getString(context, file, key, defValue);
    }

    public void put(Context context, String file, String key, String value) {
        putString(context, file, key, value);
    }
}

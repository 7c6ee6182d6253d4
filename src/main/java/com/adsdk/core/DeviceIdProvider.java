/*
 * Returns one random per-install ID that is stored in preferences under "cdid" and cached in
 * memory.
 */
package com.adsdk.core;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 设备ID生成
 */
public final class DeviceIdProvider {
    
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static String cachedId = "";

    public static String getDeviceId(SharedPreferences preferences) {
        // Only the first call reads or writes preferences; later calls return cachedId and ignore
        // their preferences argument.
        if (initialized.compareAndSet(false, true)) {
            cachedId = preferences.getString("cdid", "");
            if (TextUtils.isEmpty(cachedId)) {
                // A new UUID is made only when no stored value exists, so the ID stays stable
                // across restarts.
                cachedId = UUID.randomUUID().toString();
                preferences.edit().putString("cdid", cachedId).apply();
            }
        }
        return cachedId;
    }
}

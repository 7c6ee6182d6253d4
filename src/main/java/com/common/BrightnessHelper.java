/*
 * Reads and writes the system-wide brightness and its automatic mode through Settings.System.
 * Reads fall back to a default when the setting is absent: 125, or manual mode. Every write goes
 * through put.
 */
package com.common;

import android.content.Context;
import android.provider.Settings;

/** Screen brightness (0 to 255) and its automatic mode in the system settings. */
public final class BrightnessHelper {

    private BrightnessHelper() {
    }

    public static int getBrightness(Context context) {
        // 125 comes back only when the setting is missing, not as a clamp.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    /** 1 is automatic, 0 manual. */
    public static int getBrightnessMode(Context context) {
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /** Writing needs the "modify system settings" permission; without it nothing changes. */
    public static void setBrightness(Context context, int brightness) {
        // Clamped first, so 300 is written as 255 and -5 as 0.
        put(context, Settings.System.SCREEN_BRIGHTNESS, Math.max(0, Math.min(255, brightness)));
    }

    public static void startAutoBrightness(Context context) {
        put(context, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    public static void stopAutoBrightness(Context context) {
        put(context, Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * The SecurityException is dropped here, so no error reaches the caller and it cannot tell
     * whether the write took effect.
     */
    private static void put(Context context, String key, int value) {
        try {
            Settings.System.putInt(context.getContentResolver(), key, value);
        } catch (SecurityException ignored) {
        }
    }
}

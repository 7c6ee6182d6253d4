/*
 * Gets and sets the brightness of one activity's window on a 0..1 scale, leaving the system
 * setting untouched.
 */
package com.common;

import android.app.Activity;
import android.provider.Settings;
import android.view.WindowManager;

/** The screen brightness of one window (0..1). */
public final class BrightnessUtil {
    private BrightnessUtil() {
    }

    public static float getBrightness(Activity activity) {
        float value = activity.getWindow().getAttributes().screenBrightness;
        // A negative window value means the window follows the system. The system value (0..255,
        // 128 if absent) is then scaled, e.g. 255 gives 1.0.
        if (value >= 0) return value;
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) / 255f;
    }

    public static void setBrightness(float brightness, Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // Clamped, so 0 becomes 0.01 and 2 becomes 1.
        params.screenBrightness = Math.max(0.01f, Math.min(1f, brightness));
        activity.getWindow().setAttributes(params);
    }
}

package com.common;

import com.adsdk.core.PreferenceHelper;

/** Whether page transition animations are on ("page_animation_enabled", on by default). */
public class AnimationPolicy {
    public static boolean isEnabled() {
        return PreferenceHelper.getBoolean("page_animation_enabled", true);
    }
}

package com.adsdk.core;

/** Reads the clean switch saved in preferences ("clean_config_flag"), with the given default. */
public class CleanConfigHelper {
    public static boolean getConfigFlag(AppContext context, boolean def) {
        return PreferenceHelper.getBoolean("clean_config_flag", def);
    }
}

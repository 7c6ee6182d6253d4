package com.fentalix.core;

import android.content.Context;

import com.adsdk.core.AdConfig;
import com.adsdk.core.AppContext;

/**
 * The fentalix module's globals: the application context and the module's build settings.
 */
public final class AppGlobal {

    /** The running application, set when it attaches (AppContext). */
    public static Context sContext = AppContext.getContext();

    public static Config sConfig = new Config();

    private AppGlobal() {
    }

    /** The module's ad functions are open when the app's ad switch is on. */
    public static boolean isFunctionOpen() {
        return AdConfig.isAdEnabled();
    }

    /**
     * The module's build settings. The host app sets none of them, so the production server is
     * used, and the news path and ad-config key are empty.
     */
    public static class Config {

        public boolean isTestServer() {
            return false;
        }

        public String getNewsPath() {
            return "";
        }

        /** Key of this version's entry in the ad-slot JSON; empty takes the JSON's default entry. */
        public String getAdConfigKey() {
            return "";
        }
    }
}

package com.adsdk.core;

import android.content.SharedPreferences;

/**
 * Stand-in for the device-id/analytics SDK's preference source: hands GoogleAdIdProvider the
 * SharedPreferences where it keeps "google_aid".
 */
public interface PreferenceProvider {
    SharedPreferences getPreferences();
}

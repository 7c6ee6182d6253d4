package com.core;

import com.adsdk.core.PreferenceHelper;

/** The memory junk size the home page shows, in MB ("junk_size_mb", 200 by default). */
public class JunkSizeStore {
    public static long getSizeInMb() {
        return PreferenceHelper.getLong("junk_size_mb", 200L);
    }
}

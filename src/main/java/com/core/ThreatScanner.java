package com.core;

import com.adsdk.core.PreferenceHelper;

/** Threats found by the last virus scan, as the scan saved them ("virus_threat_count"). */
public class ThreatScanner {
    public static int getThreatCount() {
        return PreferenceHelper.getInt("virus_threat_count", 0);
    }
}

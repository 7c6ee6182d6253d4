package com.common;

import com.adsdk.core.PreferenceHelper;

/**
 * Remembers the risk counts of the last virus scan result: the total the result page showed
 * (recordRiskCount) and its split into privacy and network risks (-1 while unknown).
 */
public final class ScanStore {
    public static final String KEY_TOTAL = "virus_risk_total";
    public static final String KEY_PRIVATE = "virus_risk_private";
    public static final String KEY_NETWORK = "virus_risk_network";

    private ScanStore() {
    }

    public static int getTotal() {
        return PreferenceHelper.getInt(KEY_TOTAL, 0);
    }

    /** Stores a new total; its split is unknown again until set. */
    public static void recordRiskCount(int total) {
        PreferenceHelper.putInt(KEY_TOTAL, total);
        PreferenceHelper.putInt(KEY_PRIVATE, -1);
        PreferenceHelper.putInt(KEY_NETWORK, -1);
    }

    public static int getPrivateTotal() {
        return PreferenceHelper.getInt(KEY_PRIVATE, -1);
    }

    public static void setPrivateTotal(int count) {
        PreferenceHelper.putInt(KEY_PRIVATE, count);
    }

    public static int getNetworkTotal() {
        return PreferenceHelper.getInt(KEY_NETWORK, -1);
    }

    public static void setNetworkTotal(int count) {
        PreferenceHelper.putInt(KEY_NETWORK, count);
    }
}

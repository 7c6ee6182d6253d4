package com.adsdk.core;

/**
 * Whether the phone needs a virus scan (threat state above 0) and how many risks the last
 * scan-and-clean handled. A phone never scanned needs a scan; after a clean the state is -1 until
 * a day has passed since that clean ("virus_time"), then a scan is due again.
 */
public final class VirusRiskManager {
    public static final String KEY_THREAT_STATE = "virus_threat_state";
    public static final String KEY_RISK_COUNT = "virus_risk_count";
    public static final long RESCAN_INTERVAL = 24L * 60 * 60 * 1000;

    private VirusRiskManager() {
    }

    public static int getThreatState() {
        int state = PreferenceHelper.getInt(KEY_THREAT_STATE, 1);
        if (state <= 0 && System.currentTimeMillis() - PreferenceHelper.getLong("virus_time", 0) > RESCAN_INTERVAL) {
            return 1;
        }
        return state;
    }

    public static void setThreatState(int state) {
        PreferenceHelper.putInt(KEY_THREAT_STATE, state);
    }

    public static int getRiskCount() {
        return PreferenceHelper.getInt(KEY_RISK_COUNT, 0);
    }

    public static void setRiskCount(int count) {
        PreferenceHelper.putInt(KEY_RISK_COUNT, count);
    }
}

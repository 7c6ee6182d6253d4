package com.adsdk.core;

/**
 * Whether the phone needs a virus scan (threat state above 0) and how many risks the last
 * scan-and-clean handled. A phone never scanned needs a scan; after a clean the state is -1 until
 * a day has passed since that clean ("virus_time"), then a scan is due again.
 */
public final class VirusRiskManager {
    public static final String KEY_THREAT_STATE = "virus_threat_state";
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

    /** The risks the last scan's result page listed (ScanStore's total), the ones a clean handles. */
    public static int getRiskCount() {
        return com.common.ScanStore.getTotal();
    }

    /** Sets the privacy/network split of that total; -1 (after a clean) marks it unknown again. */
    public static void setRiskCount(int count) {
        com.common.ScanStore.setPrivateTotal(count);
        com.common.ScanStore.setNetworkTotal(count);
    }
}

package com.adsdk.core;

import com.common.NetworkData;
import com.common.PrivacyData;

/**
 * Holds the privacy and network check results of the current virus scan; clear() drops them so
 * the next scan reads the device again.
 */
public final class ScanTaskHolder {
    private static final ScanTaskHolder INSTANCE = new ScanTaskHolder();

    public PrivacyData privacyData;
    public NetworkData networkData;

    public static ScanTaskHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void clear() {
        privacyData = null;
        networkData = null;
    }
}

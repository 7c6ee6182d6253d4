package com.adsdk.core;

import java.util.ArrayList;

/**
 * Keeps the suspicious apps of the current virus scan (VirusAppLoader) so the screens of one scan
 * see the same list; cleared when the scan-and-clean is finished.
 */
public final class VirusScanCache {
    private static final VirusScanCache INSTANCE = new VirusScanCache();

    public ArrayList<SortableEntry> virusApps;

    public static VirusScanCache getInstance() {
        return INSTANCE;
    }

    public void clear() {
        virusApps = null;
    }
}

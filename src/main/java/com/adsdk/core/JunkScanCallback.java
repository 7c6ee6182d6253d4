package com.adsdk.core;

import java.util.List;

/**
 * Results of the junk scan, one call per group; count is the group's progress in percent (100 when
 * the group is done). Calls come from the scan thread.
 */
public abstract class JunkScanCallback {
    public void onProgress(String path) {
    }

    /** App cache folders. */
    public void onGroup0Scanned(int count, List<JunkItem> items) {
    }

    /** Temporary and log files. */
    public void onGroup1Scanned(int count, List<JunkItem> items) {
    }

    /** Obsolete APK files. */
    public void onGroup2Scanned(int count, List<JunkItem> items) {
    }

    /** Media files. */
    public void onMediaGroupScanned(int count, List<JunkItem> items) {
    }

    /** Memory (running apps), below Android 8 only. */
    public void onGroup4Scanned(int count, List<JunkItem> items) {
    }

    public void onAllScanFinished() {
    }
}

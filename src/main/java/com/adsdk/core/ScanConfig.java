package com.adsdk.core;

/** Settings of the big-file scan: files smaller than minFileSize bytes are not reported. */
public final class ScanConfig {

    public static long minFileSize = 20 * 1024 * 1024;

    private ScanConfig() {
    }
}

package com.common;

/**
 * Receives the scan's progress in percent (0 to 100) from the screen's timer.
 */
public interface ScanProgressListener {
    void onProgress(int progress);
}

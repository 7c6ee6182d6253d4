package com.common;

import com.scancore.ScanPresenter;

/**
 * Receives the scan's progress in percent (0 to 100) from the screen's timer.
 */
public interface ScanProgressListener extends ScanPresenter {
    void onProgress(int progress);
}

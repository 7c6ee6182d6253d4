package com.scancore;

/**
 * The scan presenter as the scan fragment holds it: prepared once, then fed the timer's progress
 * in percent. VirusScanPresenter is one (through com.common.ScanProgressListener).
 */
public interface ScanPresenter {
    void onCreate();

    void onProgress(int progress);
}

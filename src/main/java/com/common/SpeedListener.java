package com.common;

/**
 * Progress of a speed test run. Speeds are in bytes per second; -1 means the phase measured
 * nothing (no server set or it could not be reached).
 */
public interface SpeedListener {
    void onStart();

    void onProgress(long downSpeed, long upSpeed, float progress);

    void onFinish(long finalDownSpeed, long finalUpSpeed);
}

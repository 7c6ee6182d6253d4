package com.common;

/**
 * Receives the ping time of a speed test run, in milliseconds as a number string, or "" when the
 * server could not be reached.
 */
public interface PingCallback {
    void onResult(String ping);
}

package com.adsdk.core;

/** Work run on the main thread once a background task is done; it may throw. */
public interface ThrowingRunnable {
    void run() throws Exception;
}

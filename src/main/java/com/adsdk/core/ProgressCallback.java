package com.adsdk.core;

/** Reports the path being cleaned. */
public interface ProgressCallback {
    void onProgress(String currentPath);
}

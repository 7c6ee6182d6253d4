/*
 * Callback contract that passes a single int result back through onResult.
 */
package com.adsdk.core;

public interface ValueCallback {
    void onResult(int value);
}

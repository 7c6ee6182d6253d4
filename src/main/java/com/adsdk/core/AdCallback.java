/*
 * Callback pair reporting whether an ad became ready or failed to load.
 */
package com.adsdk.core;

public interface AdCallback {
    void onAdReady();
    void onAdFailed();
}

package com.adsdk.core;

import android.util.Log;

import com.zyt.mediation.AdParam;
import com.zyt.mediation.InterstitialAdListener;
import com.zyt.mediation.InterstitialAdResponse;
import com.zyt.mediation.NativerAdListener;
import com.zyt.mediation.NativerAdResponse;

import java.util.HashMap;
import java.util.Map;

import mobi.android.InterstitialAd;
import mobi.android.NativeAd;

/**
 * Preloads native ads into nativeAdCache (keyed by placement, read by the result page) and shows
 * the interstitials of the external scenes. Nothing is requested while ads are disabled.
 */
public class AdManager {

    public static final Map<String, NativerAdResponse> nativeAdCache = new HashMap<>();

    public static void load(final String placement) {
        if (AdConfig.isAdDisabled()) {
            return;
        }
        NativeAd.loadAd(placement, AdParam.create().setSize(-1f, -2f).build(), new NativerAdListener() {
            @Override
            public void onAdLoaded(String adUnitId, NativerAdResponse response) {
                nativeAdCache.put(placement, response);
            }

            @Override
            public void onError(String adUnitId, String error) {
                Log.w("AdManager", "load " + adUnitId + " error " + error);
            }
        });
    }

    public static void show(final String placement) {
        if (AdConfig.isAdDisabled()) {
            return;
        }
        InterstitialAd.loadAd(placement, AdParam.create().build(), new InterstitialAdListener() {
            @Override
            public void onAdLoaded(String adUnitId, InterstitialAdResponse response) {
                response.show();
                recordAdShown(placement);
            }

            @Override
            public void onAdClicked(String adUnitId) {
            }

            @Override
            public void onError(String adUnitId, String error) {
            }

            @Override
            public void onAdClosed(String adUnitId) {
            }
        });
    }

    public static void showAd(String placement) {
        show(placement);
    }

    public static void loadAd(String slot) {
        show(slot);
    }

    /** Counts the ads shown per placement in the app's "ad_config" record. */
    public static void recordAdShown(String placement) {
        String key = "shown_" + placement;
        AdConfig.prefs().edit().putInt(key, AdConfig.prefs().getInt(key, 0) + 1).apply();
    }
}

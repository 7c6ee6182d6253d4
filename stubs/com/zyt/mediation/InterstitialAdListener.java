// Stand-in for the ZYT mediation ad SDK's interstitial listener.
package com.zyt.mediation;

public interface InterstitialAdListener {
    void onAdLoaded(String adUnitId, InterstitialAdResponse response);

    void onAdClicked(String adUnitId);

    void onError(String adUnitId, String error);

    void onAdClosed(String adUnitId);
}

// Stand-in for the ZYT mediation ad SDK's loaded interstitial.
package com.zyt.mediation;

public interface InterstitialAdResponse {
    void show();
}

// Stand-in for the ZYT mediation ad SDK's native-ad load listener.
package com.zyt.mediation;

public abstract class NativerAdListener {
    public abstract void onAdLoaded(String adUnitId, NativerAdResponse response);

    public abstract void onError(String adUnitId, String error);

    public void onAdClicked(String adUnitId) {
    }

    public void onAdClosed(String adUnitId) {
    }
}

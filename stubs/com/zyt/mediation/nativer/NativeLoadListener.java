// Stand-in for the ZYT mediation ad SDK's mediated native-ad load listener.
package com.zyt.mediation.nativer;

public interface NativeLoadListener {
    void onAdLoaded(String adUnitId, MediationNativerAdResponse response);

    void onError(String adUnitId, String error);
}

// Stand-in for the ZYT mediation ad SDK's show listener of a mediated native ad.
package com.zyt.mediation;

public interface MediationAdShowListener {
    void onAdShow(String adUnitId);

    void onAdClicked(String adUnitId);

    void onClose(String adUnitId);
}

// Stand-in for the ZYT mediation ad SDK's loaded mediated native ad: shows the "Ad" placeholder.
package com.zyt.mediation.nativer;

import android.view.ViewGroup;

import com.zyt.mediation.MediationAdShowListener;

import mobi.android.base.AdPlaceholder;

public class MediationNativerAdResponse {
    public final String adUnitId;

    public MediationNativerAdResponse(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void show(ViewGroup container, MediationAdShowListener listener) {
        AdPlaceholder.showIn(container);
        if (listener != null) {
            listener.onAdShow(adUnitId);
        }
    }
}

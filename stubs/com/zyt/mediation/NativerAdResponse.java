// Stand-in for the ZYT mediation ad SDK's loaded native ad: shows the "Ad" placeholder.
package com.zyt.mediation;

import android.view.ViewGroup;

import mobi.android.base.AdPlaceholder;

public class NativerAdResponse {
    public final String adUnitId;

    public NativerAdResponse(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void show(ViewGroup container) {
        AdPlaceholder.showIn(container);
    }
}

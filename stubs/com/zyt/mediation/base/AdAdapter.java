// Stand-in for the ZYT mediation SDK's ad adapter base (com.zyt.mediation.base.AdAdapter).
package com.zyt.mediation.base;

public abstract class AdAdapter<P, L> {
    public P param;
    public L listener;

    public void setParam(P param) {
        this.param = param;
    }

    public void setAdLoadListener(L listener) {
        this.listener = listener;
    }

    public abstract void loadAd(String placementId);
}

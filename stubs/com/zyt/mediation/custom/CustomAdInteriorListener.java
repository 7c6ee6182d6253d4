// Stand-in for the ZYT mediation SDK's custom-adapter listener (com.zyt.mediation.custom.CustomAdInteriorListener).
package com.zyt.mediation.custom;

public interface CustomAdInteriorListener {
    void onADLoaded();

    void onADError(String error);
}

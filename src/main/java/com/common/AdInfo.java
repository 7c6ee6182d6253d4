package com.common;

/** A cached splash-ad config: the placement to load. */
public class AdInfo {
    public final String placementId;

    public AdInfo(String placementId) {
        this.placementId = placementId;
    }
}

package com.common;

import android.os.Parcel;

/**
 * The scan check as the presenter and the result page name it; see com.adsdk.core.ScanItem.
 */
public class ScanItem extends com.adsdk.core.ScanItem {
    public ScanItem() {
    }

    protected ScanItem(Parcel in) {
        super(in);
    }
}

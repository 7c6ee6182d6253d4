package com.scancore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The scan check as the scan and clean fragments name it; the scan creates items of this class.
 * See com.adsdk.core.ScanItem.
 */
public class ScanItem extends com.common.ScanItem {
    public static final Parcelable.Creator<ScanItem> CREATOR = new Parcelable.Creator<ScanItem>() {
        @Override
        public ScanItem createFromParcel(Parcel in) {
            return new ScanItem(in);
        }

        @Override
        public ScanItem[] newArray(int size) {
            return new ScanItem[size];
        }
    };

    public ScanItem() {
    }

    public ScanItem(String name, String title, boolean dangerous) {
        this.name = name;
        this.title = title;
        this.dangerous = dangerous;
    }

    protected ScanItem(Parcel in) {
        super(in);
    }
}

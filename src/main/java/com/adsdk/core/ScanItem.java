package com.adsdk.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One check of the virus scan (a privacy or a network/system check): its short name, the title
 * the result page lists and whether the check found a risk. The scan makes com.scancore.ScanItem
 * objects (a subclass), so the same items pass through the scan screen, the result page and the
 * clean page, whichever of the three names each of them uses.
 */
public class ScanItem implements Parcelable {
    public String name;
    public String title;
    public boolean dangerous;

    public ScanItem() {
    }

    protected ScanItem(Parcel in) {
        name = in.readString();
        title = in.readString();
        dangerous = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(title);
        dest.writeByte((byte) (dangerous ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

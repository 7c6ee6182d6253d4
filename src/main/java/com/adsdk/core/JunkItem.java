package com.adsdk.core;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** One entry of the junk list: a file or folder the scan found, with its size and selection. */
public abstract class JunkItem {
    private boolean selected;

    public abstract String getName();

    public abstract long getSize();

    public abstract Drawable getIcon();

    /** Deletes what the entry stands for. */
    public abstract void clean();

    public abstract boolean isCleanable();

    public abstract String getPath();

    public abstract Bitmap getThumbnail();

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** Safe to delete without asking: true unless a subclass says otherwise. */
    public boolean isSafe() {
        return true;
    }

    /** Frees the icon or thumbnail the entry holds. */
    public void release() {
    }
}

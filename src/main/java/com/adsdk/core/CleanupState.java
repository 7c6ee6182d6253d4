package com.adsdk.core;

import android.graphics.drawable.Drawable;

/**
 * Common state of an entry the cleaner lists (an app, an APK file, a cache entry): its name,
 * file path, title shown to the user, icon and sizes. SortableEntry and CleanFlags build on it.
 */
public class CleanupState {
    public String name;
    public String path;
    public String title;
    public Drawable icon;
    public long size;
    public long primarySize;
    public long secondarySize;
    public long extraSize;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getPrimarySize() {
        return primarySize;
    }

    public void setPrimarySize(long primarySize) {
        this.primarySize = primarySize;
    }

    public long getSecondarySize() {
        return secondarySize;
    }

    public void setSecondarySize(long secondarySize) {
        this.secondarySize = secondarySize;
    }

    public long getExtraSize() {
        return extraSize;
    }

    public void setExtraSize(long extraSize) {
        this.extraSize = extraSize;
    }
}

package com.adsdk.core;

import android.graphics.drawable.Drawable;

/** Base of the app and APK entries: name, title, icon and size. */
public class CleanupState {
    public String name;
    public String title;
    public Drawable icon;
    public long size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public long getSize() {
        return size;
    }
}

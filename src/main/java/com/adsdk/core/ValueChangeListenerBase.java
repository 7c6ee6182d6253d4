package com.adsdk.core;

/** A balance listener registered under a key and a tag, so the same pair can remove it. */
public abstract class ValueChangeListenerBase {
    public final String key;
    public final String tag;

    protected ValueChangeListenerBase(String key, String tag) {
        this.key = key;
        this.tag = tag;
    }

    public abstract void notifyChanged();
}

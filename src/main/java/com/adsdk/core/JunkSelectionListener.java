package com.adsdk.core;

/** Told when the user ticks or unticks junk entries. */
public interface JunkSelectionListener {
    void onSelectionChanged(boolean isfirst);
}

package com.adsdk.core;

/** A cell of the lucky-draw grid; its type picks how the cell is drawn. */
public interface DrawItem {
    int getItemType();
}

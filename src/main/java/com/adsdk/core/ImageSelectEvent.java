package com.adsdk.core;

/** Posted by the image preview when the image at index is (un)selected. */
public class ImageSelectEvent {

    private final boolean selected;
    private final int index;

    public ImageSelectEvent(boolean selected, int index) {
        this.selected = selected;
        this.index = index;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getIndex() {
        return index;
    }
}

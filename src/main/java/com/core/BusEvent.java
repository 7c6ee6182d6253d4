package com.core;

/**
 * An event of the video-compress page's bus: 1 starts compressing the chosen videos, 11 asks the
 * lists to reload, 12 sorts them by time, 13 by size.
 */
public class BusEvent {

    private final int type;

    public BusEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

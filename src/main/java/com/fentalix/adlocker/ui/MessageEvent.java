package com.fentalix.adlocker.ui;

/** A bus message of the adlocker pages, told apart by its type (e.g. 80026: close the ad page). */
public class MessageEvent {
    public final int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

package com.adsdk.core;

/** Event-bus status code (80014: usage access was set, the lists reload). */
public class StatusEvent {
    public int code;

    public StatusEvent(int code) {
        this.code = code;
    }
}

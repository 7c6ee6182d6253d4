package com.adsdk.core;

/** An event-bus message carrying a code and a value, e.g. 102 with the scanned size parts. */
public class ProgressMessage {
    public final int code;
    public final Object data;

    public ProgressMessage(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}

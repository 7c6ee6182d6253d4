package com.common;

/** Posted on the event bus when floating-ball setting {@code type} (1 to 5) changed. */
public class SettingChangeEvent {

    public final int type;

    public SettingChangeEvent(int type) {
        this.type = type;
    }
}

package com.core;

/** Posted when the big-file ignore list has become empty (or not). */
public class IgnoreEmptyEvent {

    private final boolean empty;

    public IgnoreEmptyEvent(boolean empty) {
        this.empty = empty;
    }

    public boolean isEmpty() {
        return empty;
    }
}

package com.shared;

/** Receives named messages, sticky or not. */
public interface MessageListener {
    void onEvent(String event, boolean sticky);

    void onEvent(String event);
}

package com.toolkit;

import org.greenrobot.eventbus.EventBus;

/** The app-wide event bus: greenrobot EventBus's default instance. */
public class MessageBus {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}

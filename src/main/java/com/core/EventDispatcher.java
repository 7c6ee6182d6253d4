package com.core;

import org.greenrobot.eventbus.EventBus;

/** The app-wide event bus (EventBus's default instance, the same as EventBusHelper's). */
public final class EventDispatcher {

    private EventDispatcher() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}

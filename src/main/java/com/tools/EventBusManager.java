package com.tools;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: greenrobot's default EventBus. */
public final class EventBusManager {
    private EventBusManager() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}

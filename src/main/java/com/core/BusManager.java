package com.core;

import org.greenrobot.eventbus.EventBus;

/** The event bus of the video-compress page: EventBus's default instance. */
public final class BusManager {

    private BusManager() {
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}

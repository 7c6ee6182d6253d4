package com.core;

import org.greenrobot.eventbus.EventBus;

/** The app-wide event bus (EventBus's default instance), under the name the big-file page uses. */
public final class EventHub {

    private EventHub() {
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }

    public static EventBus getDefault() {
        return EventBus.getDefault();
    }
}

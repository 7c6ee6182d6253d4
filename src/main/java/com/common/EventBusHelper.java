package com.common;

<<<<<<< HEAD
import org.greenrobot.eventbus.EventBus;

/** The app-wide event bus (EventBus's default instance). */
=======
/** The app-wide event bus (EventBus's default instance), under the name these callers use. */
>>>>>>> main
public final class EventBusHelper {

    private EventBusHelper() {
    }

<<<<<<< HEAD
    public static EventBus getDefault() {
        return EventBus.getDefault();
    }

    public static EventBus getInstance() {
        return EventBus.getDefault();
=======
    public static org.greenrobot.eventbus.EventBus getDefault() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    public static org.greenrobot.eventbus.EventBus getInstance() {
        return org.greenrobot.eventbus.EventBus.getDefault();
>>>>>>> main
    }
}

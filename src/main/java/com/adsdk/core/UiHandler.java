/*
 * Queues runnables on the main looper through one shared Handler; each runs later, in posting
 * order.
 */
package com.adsdk.core;

import android.os.Handler;
import android.os.Looper;

/** Posts work to the main thread. */
public final class UiHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private UiHandler() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }
}

/*
 * Supplies one shared RxJava scheduler that runs each task by posting it to a Handler on the main
 * looper.
 */
package com.core;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** RxJava scheduler of the main thread. */
public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Scheduler SCHEDULER = Schedulers.from(HANDLER::post);

    private MainThread() {
    }

    public static Scheduler getScheduler() {
        return SCHEDULER;
    }
}

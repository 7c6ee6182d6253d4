package com.adsdk.core;

/** Runs work off the main thread on the app's shared pool. */
public final class TaskChain {

    private TaskChain() {
    }

    public static void execute(Runnable task) {
        ThreadPoolHelper.getInstance().execute(task);
    }

    public static void runAsync(Runnable task) {
        ThreadPoolHelper.getInstance().execute(task);
    }
}

/*
 * Runnable that gives the running thread a formatted name with a fixed prefix while execute runs,
 * then puts the old name back.
 */
package com.adsdk.core;

public abstract class NamedRunnable implements Runnable {
    public final String threadName;

    public NamedRunnable(String format, Object... args) {
        threadName = StringFormatter.format(format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName("tt_pangle_thread_" + threadName);
        // The finally block restores the name even if execute throws, so a reused thread does not
        // keep this task's name.
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

    public abstract void execute();
}

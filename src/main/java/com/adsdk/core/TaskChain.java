package com.adsdk.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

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

    /** Work to run on the pool; subscribe starts it and names what runs on the main thread after. */
    public static Chain fromRunnable(Runnable work) {
        return new Chain(work);
    }

    public static final class Chain {
        private final Runnable work;
        private volatile boolean cancelled;

        Chain(Runnable work) {
            this.work = work;
        }

        public Chain subscribe(final ThrowingRunnable done) {
            final Handler main = new Handler(Looper.getMainLooper());
            execute(new Runnable() {
                @Override
                public void run() {
                    work.run();
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (cancelled) {
                                return;
                            }
                            try {
                                done.run();
                            } catch (Exception e) {
                                Log.w("TaskChain", e);
                            }
                        }
                    });
                }
            });
            return this;
        }

        /** The main-thread part will not run. */
        public void cancel() {
            cancelled = true;
        }
    }
}

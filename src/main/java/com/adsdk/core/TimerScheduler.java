/*
 * Sends an empty message to a Handler after a delay, using one java.util.Timer per
 * handler-and-what pair kept in a shared map. Scheduling the same pair again cancels its pending
 * timer. cancel stops a timer early, and a timer that fires removes its own map entry.
 */
package com.adsdk.core;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class TimerScheduler {

    /**
     * Every read and write shown here synchronizes on this map.
     */
    public static Map<HandlerKey, Timer> timers = new HashMap<>();

    /**
     * 延迟执行
     *
     * @param runTime 延迟执行时间（毫秒）
     */
    public static void schedule(final Handler handler, final int what, long runTime) {
        // Each call creates its own Timer, and each Timer runs on its own background thread until
        // it is cancelled.
        final Timer timer = new Timer();
        // Scheduling the same handler and what again replaces the stored Timer and cancels the
        // previous one.
        final HandlerKey handlerKey = new HandlerKey(handler, what);
        synchronized (timers) {
            Timer old = timers.put(handlerKey, timer);
            if (old != null) {
                old.cancel();
            }
            // Scheduling inside the lock guarantees the map entry exists before the task can run
            // and try to remove it.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // A null handler is accepted: the timer still fires and cleans up, but nothing
                    // is sent. cancel ignores a null handler, so such a timer always runs to
                    // completion.
                    if (handler != null) {
                        handler.sendEmptyMessage(what);
                    }
                    // Cancelling after the send ends this timer's thread. The identity check
                    // removes the entry only if no later schedule has replaced it, so a newer
                    // timer for the same pair survives.
                    timer.cancel();
                    synchronized (timers) {
                        if (timers.get(handlerKey) == timer) {
                            timers.remove(handlerKey);
                        }
                    }
                }
            }, runTime);
        }
    }

    /**
     * 取消定时
     */
    public static void cancel(final Handler handler, final int what) {
        if (handler != null) {
            HandlerKey handlerKey = new HandlerKey(handler, what);
            synchronized (timers) {
                Timer _timer = timers.get(handlerKey);
                if (_timer != null) {
                    _timer.cancel();
                }
                timers.remove(handlerKey);
            }
        }
    }

    public static class HandlerKey {
        private final Handler handler;
        private final int what;

        public HandlerKey(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public boolean equals(Object o) {
            // Keys match on handler identity plus what, not on handler equals. hashCode uses
            // identityHashCode to stay consistent with that.
            return o instanceof HandlerKey && ((HandlerKey) o).handler == handler && ((HandlerKey) o).what == what;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(handler) * 31 + what;
        }
    }
}

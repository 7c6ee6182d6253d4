/*
 * Base for dispatchers bound to one thread: delayed tasks are handed to DefaultExecutor, and the
 * bound thread is woken through the current thread-local scheduler if one exists, otherwise by
 * unparking it.
 */
package com.adsdk.core

import java.util.concurrent.locks.LockSupport

abstract class DelayedDispatcher : ThreadMark() {
    abstract val thread: Thread

    fun scheduleDelayed(
        delay: Long,
        task: ThreadRef.Task
    ){
        // DefaultExecutor must not schedule through itself; with assertions enabled such a call
        // fails at once.
        if (AssertionsConfig.isEnabled() && this === DefaultExecutor) {
            throw AssertionError()
        }
        DefaultExecutor.schedule(delay, task)
    }

    fun unparkIfNeeded() {
        val thread = this.thread
        // No wake-up is needed when the caller already runs on the bound thread.
        if (Thread.currentThread() !== thread) {
            val threadLocalScheduler = ThreadLocalScheduler.current()
            if(threadLocalScheduler != null) {
                threadLocalScheduler.attachThread(thread)
            } else {
                LockSupport.unpark(thread)
            }
        }
    }
}

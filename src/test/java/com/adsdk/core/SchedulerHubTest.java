/*
 * Checks that SchedulerHub's two schedulers are RxJava's io and computation pools, by running a
 * callable on each and reading the thread-name prefix of those pools.
 */
package com.adsdk.core;

import static org.junit.Assert.assertTrue;

import io.reactivex.Scheduler;
import io.reactivex.Single;

import org.junit.Test;

public class SchedulerHubTest {

    private static String threadOf(Scheduler scheduler) {
        // blockingGet waits for the result, so the name returned is that of the worker thread.
        return Single.fromCallable(() -> Thread.currentThread().getName()).subscribeOn(scheduler).blockingGet();
    }

    @Test
    public void ioWorkRunsOnTheIoPoolAndCpuWorkOnTheComputationPool() {
        assertTrue(threadOf(SchedulerHub.getIoScheduler()).startsWith("RxCachedThreadScheduler"));
        assertTrue(threadOf(SchedulerHub.getComputationScheduler()).startsWith("RxComputationThreadPool"));
    }
}

/*
 * Creates and exposes RxJava io, single-thread and computation schedulers. The static block passes
 * a supplier for each scheduler through RxJavaPlugins init hooks, so any installed init handler
 * can replace the default. Each default lives in a holder class, so it is only built when its
 * supplier is called. The getters pass the stored scheduler through RxJavaPlugins on-hooks on each
 * call, so a runtime override takes effect without changing the fields.
 */
package com.adsdk.core;

import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

public final class SchedulerHub {
    @NonNull
    public final static Scheduler singleScheduler;
    @NonNull
    public final static Scheduler ioScheduler;
    @NonNull
    public final static Scheduler computationScheduler;

    static {
        // Runs once when the class loads; the plugin init hooks require a non-null scheduler.
        ioScheduler         = RxJavaPlugins.initIoScheduler(new IoSupplier());
        singleScheduler     = RxJavaPlugins.initSingleScheduler(new LogSchedulerSupplier());
        computationScheduler= RxJavaPlugins.initComputationScheduler(new ComputationSupplier());

        // Forces the shared trampoline instance to be created here.
        TrampolineScheduler.instance();
        RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());
    }

    /**
     * Holder idiom: the JVM builds the instance when this class is first used, which happens
     * inside the supplier call.
     */
    public static final class ComputationHolder {
        public static final Scheduler instance = new ComputationScheduler();
    }

    public static final class ComputationSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    /**
     * The single scheduler runs its tasks one after another on one thread, in the order they are
     * submitted.
     */
    public static final class LogHolder {
        public static final Scheduler instance = new SingleScheduler();
    }

    public static final class LogSchedulerSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return LogHolder.instance;
        }
    }

    public static final class NewThreadHolder {
        public static final Scheduler instance = new NewThreadScheduler();
    }

    public static final class NewThreadSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    public static final class IoHolder {
        public static final Scheduler instance = new IoScheduler();
    }

    public static final class IoSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.instance;
        }
    }

    /**
     * May return a plugin replacement rather than computationScheduler itself.
     */
    @NonNull
    public static Scheduler getComputationScheduler() {
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    @NonNull
    public static Scheduler getSingleScheduler() {
        return RxJavaPlugins.onSingleScheduler(singleScheduler);
    }


    @NonNull
    public static Scheduler getIoScheduler() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }
}

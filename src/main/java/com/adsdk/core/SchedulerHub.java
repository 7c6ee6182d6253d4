package com.adsdk.core;

import io.reactivex.annotations.NonNull;

import java.util.concurrent.Callable;

public final class SchedulerHub {
    @NonNull
    public final static Scheduler singleScheduler;
    @NonNull
    public final static Scheduler ioScheduler;
    @NonNull
    public final static Scheduler computationScheduler;

    static {
        ioScheduler         = SchedulerFactory.initIoScheduler(new ComputationSupplier());
        singleScheduler     = SchedulerFactory.initSingleScheduler(new LogSchedulerSupplier());
        computationScheduler= SchedulerFactory.initComputationScheduler(new IoSupplier());

        RxHooks.init();
        SchedulerFactory.initNewThreadScheduler(new NewThreadSupplier());
    }

    public static final class ComputationHolder {
        public static final Scheduler instance = new ComputationSchedulerImpl();
    }

    public static final class ComputationSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.instance;
        }
    }

    public static final class LogHolder {
        public static final Scheduler instance = new LogSchedulerImpl();
    }

    public static final class LogSchedulerSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return LogHolder.instance;
        }
    }

    public static final class NewThreadHolder {
        public static final Scheduler instance = new NewThreadSchedulerImpl();
    }

    public static final class NewThreadSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.instance;
        }
    }

    public static final class IoHolder {
        public static final Scheduler instance = new IoSchedulerImpl();
    }

    public static final class IoSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.instance;
        }
    }

    @NonNull
    public static Scheduler getComputationScheduler() {
        return SchedulerFactory.onComputationScheduler(computationScheduler);
    }

    @NonNull
    public static Scheduler getSingleScheduler() {
        return SchedulerFactory.onSingleScheduler(singleScheduler);
    }


    @NonNull
    public static Scheduler getIoScheduler() {
        return SchedulerFactory.onIoScheduler(ioScheduler);
    }
}

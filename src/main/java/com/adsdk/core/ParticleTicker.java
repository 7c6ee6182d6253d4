package com.adsdk.core;

/**
 * The thread that drives a particle animation: it runs the view's loop, which asks isStopped()
 * after each step and returns once stop() was called.
 */
public class ParticleTicker {

    private final Thread thread;
    private volatile boolean stopped;

    public ParticleTicker(Runnable loop) {
        thread = new Thread(loop);
    }

    public void start() {
        thread.start();
    }

    public void stop() {
        stopped = true;
    }

    public boolean isStopped() {
        return stopped;
    }
}

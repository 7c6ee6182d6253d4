package com.adsdk.core;

/**
 * Logger adapter base: JulLogger writes its debug lines to java.util.logging.
 */
public abstract class BaseLogger {
    public abstract void debug(String message);
}

package com.adsdk.core;

/**
 * Stand-in for the analytics (applog) SDK's AppLogger setting type; InitConfig only stores it.
 */
public interface AppLogger {
}

package com.adsdk.core;

/**
 * Stand-in for the analytics (applog) SDK's RetryPolicy setting type; InitConfig only stores it.
 */
public interface RetryPolicy {
}

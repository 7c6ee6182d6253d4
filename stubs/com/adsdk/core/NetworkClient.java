package com.adsdk.core;

/**
 * Stand-in for the analytics (applog) SDK's NetworkClient setting type; InitConfig only stores it.
 */
public interface NetworkClient {
}

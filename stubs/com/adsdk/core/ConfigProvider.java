package com.adsdk.core;

/**
 * Stand-in for the analytics (applog) SDK's ConfigProvider setting type; InitConfig only stores it.
 */
public interface ConfigProvider {
}

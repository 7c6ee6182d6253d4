package com.adsdk.core;

/**
 * Stand-in for the analytics (applog) SDK's default ConfigProvider, InitConfig's fallback.
 */
public class DefaultConfigProvider implements ConfigProvider {
}

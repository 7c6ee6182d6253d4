package com.adsdk.core;

/**
 * Stand-in for the analytics (applog) SDK's HeaderProvider setting type; InitConfig only stores it.
 */
public interface HeaderProvider {
}

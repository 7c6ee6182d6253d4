package com.adsdk.core;

/**
 * Stand-in for the analytics (applog) SDK's Encryptor setting type; InitConfig only stores it.
 */
public interface Encryptor {
}

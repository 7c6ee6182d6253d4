package com.adsdk.core;

/** Base of the SDK key hooks (KeyChecker); it declares nothing itself. */
public interface KeyProvider {
}

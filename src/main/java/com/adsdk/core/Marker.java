package com.adsdk.core;

/**
 * Marker interfaces are empty interfaces that typically denote the type of something to a client.
 */
public interface Marker {
}

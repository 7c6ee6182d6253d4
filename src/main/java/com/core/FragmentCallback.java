package com.core;

/** Marker of the home tab fragment. */
public interface FragmentCallback {
}

package com.adsdk.core;

/**
 * Stand-in for the outside SDK's plugin handler type (module settings such as
 * BarVisibilityChecker extend it); callers call nothing on it.
 */
public interface ActionHandler {
}

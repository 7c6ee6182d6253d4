package com.adsdk.core;

/**
 * Text paint parameters passed to ViewMetrics.measureText; its callers read nothing from it.
 */
public class PaintSpec {
}

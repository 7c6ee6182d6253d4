package com.common;

import com.adsdk.core.Marker;

/**
 * Model of the virus scan screen: the data side the scan presenter is built with.
 */
public interface VirusScanModel extends Marker {
}

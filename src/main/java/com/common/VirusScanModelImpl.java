package com.common;

/**
 * The virus scan's model. The presenter reads the scan's data itself (PrivacyData, NetworkData,
 * VirusAppLoader), so this model carries no state of its own.
 */
public class VirusScanModelImpl implements VirusScanModel {
}

package com.adsdk.core;

/**
 * Listener type that ChannelWritable takes; its callers call nothing on it.
 */
public interface OutputSink {
}

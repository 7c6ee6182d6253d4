/*
 * Adds no members of its own and only extends ChannelWritable.
 */
package com.adsdk.core;

public interface TaskCallback extends ChannelWritable {
}

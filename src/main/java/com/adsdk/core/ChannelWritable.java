/*
 * Contract for content of a known byte size that writes itself into a channel and can report to an
 * OutputSink listener.
 */
package com.adsdk.core;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface ChannelWritable {
    long getSize();

    void writeTo(WritableByteChannel channel) throws IOException;

    void setListener(OutputSink listener);
}

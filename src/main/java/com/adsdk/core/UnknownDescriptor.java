/*
 * Descriptor for unrecognised tags that keeps its content bytes unparsed. parse takes a view of
 * the buffer, starting at its current position and limited to getContentSize bytes.
 */
package com.adsdk.core;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.logging.Logger;

/**
 * Descriptor with an unrecognised tag; keeps its raw data.
 */
public class UnknownDescriptor extends BaseDescriptor {
    public ByteBuffer data;

    static {
        Logger.getLogger(UnknownDescriptor.class.getName());
    }

    @Override
    public void parse(ByteBuffer bb) throws IOException {
        // The slice shares bb's bytes and leaves bb's position unchanged. limit throws
        // IllegalArgumentException if the content size exceeds the bytes remaining.
        data = (ByteBuffer) ((Buffer) bb.slice()).limit(this.getContentSize());
    }

    @Override
    public String toString() {
        return "UnknownDescriptor{" +
                "tag=" + tag +
                ", sizeOfInstance=" + sizeOfInstance +
                ", data=" + data +
                '}';
    }
}

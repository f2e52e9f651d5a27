/*
 * Wraps a netty ChannelBuffer so headers can write and read fixed-size integers and raw bytes in
 * sequence; writes advance the writer index and reads advance the reader index.
 */
package com.melsanor.internal.imsdk.protobuf.base;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * A packet's bytes over a netty ChannelBuffer; the header is read or written at its front.
 */
public class DataBuffer {
    private final ChannelBuffer buffer;

    /**
     * The dynamic buffer grows as writes need, so no size has to be known up front.
     */
    public DataBuffer() {
        buffer = ChannelBuffers.dynamicBuffer();
    }

    public DataBuffer(ChannelBuffer buffer) {
        this.buffer = buffer;
    }

    public ChannelBuffer getOrignalBuffer() {
        return buffer;
    }

    public void writeInt(int value) {
        buffer.writeInt(value);
    }

    public void writeShort(short value) {
        buffer.writeShort(value);
    }

    public void writeBytes(byte[] bytes) {
        buffer.writeBytes(bytes);
    }

    /**
     * Throws when fewer than four bytes remain readable.
     */
    public int readInt() {
        return buffer.readInt();
    }

    public short readShort() {
        return buffer.readShort();
    }
}

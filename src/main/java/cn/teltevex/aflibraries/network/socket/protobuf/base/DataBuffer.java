package cn.teltevex.aflibraries.network.socket.protobuf.base;

import org.jboss.netty.buffer.ChannelBuffer;
import org.jboss.netty.buffer.ChannelBuffers;

/**
 * Big-endian byte buffer over a Netty ChannelBuffer, used to build and read socket frames.
 */
public class DataBuffer {

    protected ChannelBuffer buffer;

    /**
     * A buffer that grows as it is written.
     */
    public DataBuffer() {
        buffer = ChannelBuffers.dynamicBuffer();
    }

    /**
     * A buffer of exactly length bytes.
     */
    public DataBuffer(int length) {
        buffer = ChannelBuffers.buffer(length);
    }

    /**
     * Reads from (and writes to) the given buffer.
     */
    public DataBuffer(ChannelBuffer buffer) {
        this.buffer = buffer;
    }

    public ChannelBuffer getOrignalBuffer() {
        return buffer;
    }

    public void writeBytes(byte[] bytes) {
        buffer.writeBytes(bytes);
    }

    public void writeShort(short value) {
        buffer.writeShort(value);
    }

    public short readShort() {
        return buffer.readShort();
    }

    public void writeInt(int value) {
        buffer.writeInt(value);
    }

    public int readInt() {
        return buffer.readInt();
    }

    /**
     * Appends the readable bytes of another buffer, leaving that buffer's read position alone.
     */
    public void writeDataBuffer(DataBuffer inputBuffer) {
        if (inputBuffer == null || inputBuffer.buffer == null) {
            return;
        }
        ChannelBuffer in = inputBuffer.buffer;
        buffer.writeBytes(in, in.readerIndex(), in.readableBytes());
    }

    public int readableBytes() {
        return buffer.readableBytes();
    }
}

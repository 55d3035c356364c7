package com.dalveren.react_lib.core;

import java.nio.ByteBuffer;

/** One raw frame handed to an encoder: bytes [offset, offset + length) of buffer. */
public class EncodedFrame {
    public final int type;
    public final ByteBuffer buffer;
    public final int offset;
    public final int length;
    public final long timestampUs;
    public final int rotation;

    public EncodedFrame(int type, ByteBuffer buffer, int offset, int length, long timestampUs, int rotation) {
        this.type = type;
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
        this.timestampUs = timestampUs;
        this.rotation = rotation;
    }
}

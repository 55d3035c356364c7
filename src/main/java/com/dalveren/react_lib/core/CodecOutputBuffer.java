/*
 * Immutable holder that keeps a MediaCodec output buffer index together with its ByteBuffer and
 * BufferInfo, so the three travel as one value.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public class CodecOutputBuffer {
    public final int index;
    public final ByteBuffer buffer;
    public final MediaCodec.BufferInfo info;

    public CodecOutputBuffer(int index, ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
        this.index = index;
        this.buffer = buffer;
        this.info = bufferInfo;
    }
}

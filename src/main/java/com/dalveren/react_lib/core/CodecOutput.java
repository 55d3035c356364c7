/*
 * Contract for feeding a ByteBuffer in, checking for output, reading its MediaCodec.BufferInfo and
 * releasing the stage.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface CodecOutput {
    void queueInput(ByteBuffer data);

    MediaCodec.BufferInfo getBufferInfo();

    boolean hasOutput();

    void release();
}

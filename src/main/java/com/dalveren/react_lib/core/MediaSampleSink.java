/*
 * Declares a receiver for media samples: metadata as timestamp, flags, size and offset, and sample
 * bytes written from a ByteBuffer with codec buffer info.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface MediaSampleSink {
    void onSampleMetadata(long timestamp, int flags, int size, int offset);

    void writeSample(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, int offset);
}

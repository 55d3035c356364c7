/*
 * Static hooks for codec input and output buffer events, taking a listener with indices, offsets,
 * flags, timing or buffer info; their bodies are empty, so calls have no effect and accept any
 * arguments, including null ones.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * Media codec hooks; both do nothing.
 */
public final class MediaCodecHelper {
    public static void queueInputBuffer(EncodedDataListener dataListener,
                                        long timeUs,
                                        int index,
                                        long durationUs,
                                        int offset,
                                        int flags) {
    }

    public static void queueOutputBuffer(EncodedDataListener dataListener,
                                         ByteBuffer byteBuffer,
                                         MediaCodec.BufferInfo bufferInfo,
                                         int bufferIndex,
                                         int inputIndex) {
    }
}

/*
 * Named decoder contract: input and output buffers are dequeued, possibly as null, input is queued
 * back, and flush and release end the cycle.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.decoder.DecoderException;

public interface SimpleDecoder<I, O, E extends DecoderException> {
    String getName();

    @Nullable
    I dequeueInputBuffer() throws E;

    void queueInputBuffer(I inputBuffer) throws E;

    @Nullable
    O dequeueOutputBuffer() throws E;

    void flush();

    void release();
}

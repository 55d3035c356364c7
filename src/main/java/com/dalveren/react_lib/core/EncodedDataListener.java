/*
 * Callbacks for encoded media: raw MediaCodec output buffers with their index and track, or a
 * packet's timing, size, flags and track type.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface EncodedDataListener {
    void onOutputBuffer(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, int index, int trackIndex);

    void onPacket(long timestampUs, int size, long durationUs, int flags, int trackType);
}

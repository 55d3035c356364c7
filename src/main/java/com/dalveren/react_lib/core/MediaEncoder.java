/*
 * Contract for an encoder that takes MediaFormat tracks, is driven through start, pause, resume
 * and stop, and hands out codec output as OutputBuffer values, which pair a buffer index, its
 * ByteBuffer and BufferInfo and are given back through releaseOutputBuffer.
 */
package com.dalveren.react_lib.core;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

public interface MediaEncoder {
    int addTrack(MediaFormat format);
    void pause();
    void resume();
    boolean start();
    void stop();
    void setDataSource(String path);

    public class OutputBuffer {
        public final int index;
        public final ByteBuffer buffer;
        public final MediaCodec.BufferInfo info;
        public OutputBuffer(int index, ByteBuffer buffer, MediaCodec.BufferInfo info) {
            this.index = index;
            this.buffer = buffer;
            this.info = info;
        }
    }
    void releaseOutputBuffer(OutputBuffer buffer);
}

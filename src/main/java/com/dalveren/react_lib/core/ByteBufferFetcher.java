/*
 * Glide rewinder for ByteBuffer data. The nested Factory wraps each buffer it is given, and
 * rewindAndGet resets that same buffer's position to zero so it can be read again from the start.
 * Nothing is allocated, so cleanup has nothing to release.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

/**
 * A simple {@link DataRewinder} that rewinds a {@link ByteBuffer} to position 0.
 */
public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {
    /**
     * Held as given, so each rewind moves the position of the caller's buffer.
     */
    public final ByteBuffer buffer;

    /** Creates {@link ByteBufferFetcher}s for {@link ByteBuffer}s. */
    public static class Factory implements DataRewinder.Factory<ByteBuffer> {

        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer model) {
            return new ByteBufferFetcher(model);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
        // Do nothing.
    }

    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        // Only the position moves and the limit stays where it was, so bytes past the limit remain
        // unreadable after a rewind.
        buffer.position(0);
        return buffer;
    }
}

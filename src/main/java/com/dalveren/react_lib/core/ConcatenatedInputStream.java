/*
 * InputStream that reads the streams opened from a sequence of Guava ByteSources back to back, as
 * one stream. Only one underlying stream is open at a time, in currentStream; advanceStream closes
 * it and opens the next source's stream, and each read path advances when the current stream
 * reaches end of input. A null currentStream means the sources are used up or the stream was
 * closed, and reads then return -1.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

@BindingAnnotation
@ProcessingMarker
@KeepMarker
public final class ConcatenatedInputStream extends InputStream {

    public Iterator<? extends com.google.common.io.ByteSource> sources;
    @MaybeNull2
    public InputStream currentStream;

    /**
     * Reads the streams opened from the given sources one after another.
     *
     * @param it the iterator over the stream source
     * @throws java.io.IOException thrown when opening up the first stream.
     */
    public ConcatenatedInputStream(final Iterator<? extends com.google.common.io.ByteSource> it) throws IOException {
        this.sources = com.google.common.base.Preconditions.checkNotNull(it);
        // The first stream is opened eagerly, so an IOException from it surfaces from the
        // constructor.
        advanceStream();
    }

    @Override
    public int available() throws IOException {
        if (currentStream == null) {
            return 0;
        }

        return currentStream.available();
    }

    @Override
    public void close() throws IOException {
        if (currentStream != null) {
            try {
                currentStream.close();
            } finally {
                // Cleared in finally, so even a failing close leaves the stream in its end state.
                currentStream = null;
            }
        }
    }

    @Override
    public int read() throws IOException {
        while (currentStream != null) {
            int result = currentStream.read();
            if (result != -1) {
                return result;
            } else {
                advanceStream();
            }
        }
        return -1;
    }

    @Override
    public long skip(final long n) throws IOException {
        if (currentStream == null || n <= 0) {
            return 0;
        }

        long result = currentStream.skip(n);
        if (result != 0) {
            return result;
        }
        // When skip makes no progress, one byte is read, which advances past exhausted sources;
        // e.g. n=5 at the end of one source reads a byte from the next and then skips up to 4 more
        // there, returning 1 plus that count.
        if (read() == -1) {
            return 0;
        }
        return 1 + currentStream.skip(n - 1);
    }

    /** Closes the current stream and opens the next one, if there is any. */
    public final void advanceStream() throws IOException {
        close();

        if (sources.hasNext()) {
            currentStream = sources.next().openStream();
        }
    }

    @Override
    public int read(final byte[] b, final int off, final int len)
            throws IOException {
        com.google.common.base.Preconditions.checkNotNull(b);
        while (currentStream != null) {
            int result = currentStream.read(b, off, len);
            if (result != -1) {
                // A single call returns bytes from one underlying stream only; empty sources are
                // passed over by the loop.
                return result;
            } else {
                advanceStream();
            }
        }
        return -1;
    }

    @Override
    public boolean markSupported() {
        return false;
    }
}

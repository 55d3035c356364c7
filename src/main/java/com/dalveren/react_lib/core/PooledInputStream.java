/*
 * Wraps another input stream and turns IOExceptions from reads and skips into end-of-stream
 * results, keeping the exception for the caller to inspect. Instances are recycled through a
 * static queue: obtain takes one or makes a new one and attaches a stream, and release detaches it
 * and puts it back. Every pool access synchronizes on the queue itself.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

@Deprecated
public class PooledInputStream extends InputStream {

    public static final Queue<PooledInputStream> POOL = CoreUtils2.newQueue(0);

    public InputStream wrappedStream;
    public IOException exception;

    public static void clearPool() {
        synchronized (POOL) {
            while (!POOL.isEmpty()) {
                POOL.remove();
            }
        }
    }

    @NonNull
    public static PooledInputStream obtain(@NonNull InputStream stream) {
        PooledInputStream result;

        synchronized (POOL) {
            result = POOL.poll();
        }

        // A pooled instance had its exception cleared by release, so the result starts with none.
        if (result == null) {
            result = new PooledInputStream();
        }

        result.setStream(stream);

        return result;
    }

    /**
     * A failing read returns -1 just as at end of stream; callers must check getException to tell
     * the two apart. Both array reads behave the same way.
     */
    @Override
    public int read() {
        try {
            return wrappedStream.read();
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int available() throws IOException {
        return wrappedStream.available();
    }

    /**
     * Closes only the wrapped stream; the instance does not return to the pool until release.
     */
    @Override
    public void close() throws IOException {
        wrappedStream.close();
    }

    @Override
    public void mark(int limit) {
        wrappedStream.mark(limit);
    }

    @Override
    public boolean markSupported() {
        return wrappedStream.markSupported();
    }

    @Override
    public int read(byte[] buffer) {
        try {
            return wrappedStream.read(buffer);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) {
        try {
            return wrappedStream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        wrappedStream.reset();
    }

    /**
     * On failure this reports zero bytes skipped and records the exception.
     */
    @Override
    public long skip(long byteCount) {
        try {
            return wrappedStream.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            return 0;
        }
    }

    @Nullable
    public IOException getException() {
        return exception;
    }

    /**
     * Does not close the wrapped stream, so close it first if needed. Until setStream or obtain
     * attaches a new stream, the delegating methods find a null stream. Releasing one instance
     * twice leaves it in the queue twice.
     */
    public void release() {
        exception = null;
        wrappedStream = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    public void setStream(@NonNull InputStream inputStream) {
        this.wrappedStream = inputStream;
    }
}

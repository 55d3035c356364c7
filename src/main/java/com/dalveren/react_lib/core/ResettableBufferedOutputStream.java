/*
 * Lets one buffer be reused across several target streams: close flushes and closes the current
 * target, then reset attaches the next.
 */
package com.dalveren.react_lib.core;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A {@link BufferedOutputStream} that can be pointed at a new stream once it has been closed.
 */
public final class ResettableBufferedOutputStream extends BufferedOutputStream {
    public boolean closed;

    public ResettableBufferedOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public void close() throws IOException {
        // Set first, so reset is allowed even if the flush or close below throws.
        closed = true;

        Throwable flushThrowable = null;
        try {
            super.flush();
        } catch (Throwable e) {
            flushThrowable = e;
        }

        Throwable closeThrowable = null;
        try {
            super.out.close();
        } catch (Throwable e) {
            closeThrowable = e;
        }

        // Both steps always run; if both fail, the flush error is thrown and the close error is
        // dropped.
        if (flushThrowable != null) {
            Util.sneakyThrow(flushThrowable);
        } else if (closeThrowable != null) {
            Util.sneakyThrow(closeThrowable);
        }
    }

    public void reset(OutputStream out) {
        Assertions.checkState(closed);
        super.out = out;
        // Discards any bytes still buffered, such as ones a failed flush left behind, so they
        // never reach the new stream.
        super.count = 0;
        closed = false;
    }

    public ResettableBufferedOutputStream(OutputStream out, int size) {
        super(out, size);
    }

}

package com.dalveren.react_lib.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface StreamChannel extends Closeable {
    /**
     * Get a reference to the channel's {@link InputStream}.
     */

    InputStream getInputStream() throws IOException;

    /**
     * Writes len bytes of b, starting at index off.
     */
    void write(byte[] b, int off, int len) throws IOException;

    void flush() throws IOException;
}

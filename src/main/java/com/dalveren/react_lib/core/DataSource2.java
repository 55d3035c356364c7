/*
 * Declares a byte source opened from a URI string, read in chunks into a caller's buffer, then
 * closed.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.io.IOException;

public interface DataSource2 {

    long open(String uri) throws IOException;

    @Nullable
    String getUri();

    long getLength();

    int read(byte[] buffer0, int offset, int length) throws IOException;

    void close() throws IOException;
}

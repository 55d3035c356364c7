/*
 * Implements ByteStreamHelper by delegating each operation one-to-one to
 * com.facebook.common.internal.ByteStreams, adding no buffering, checks or exception handling of
 * its own.
 */
package com.dalveren.react_lib.core;

import com.facebook.common.internal.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ByteStreamHelperImpl implements ByteStreamHelper {
    @Override
    public long copy(InputStream in, OutputStream out) throws IOException {
        return ByteStreams.copy(in, out);
    }

    @Override
    public byte[] toByteArrayLimited(InputStream in, int expectedSize) throws IOException {
        return ByteStreams.toByteArray(in, expectedSize);
    }

    @Override
    public byte[] toByteArray(InputStream in) throws IOException {
        return ByteStreams.toByteArray(in);
    }

    @Override
    public void readFully(InputStream in, byte[] b, int off, int len) throws IOException {
        // readFully delegates to a call that fills all len bytes or throws at end of stream,
        // whereas read below returns how many bytes it actually read, which can be fewer.
        ByteStreams.readFully(in, b, off, len);
    }

    @Override
    public int read(InputStream in, byte[] b, int off, int len) throws IOException {
        return ByteStreams.read(in, b, off, len);
    }
}

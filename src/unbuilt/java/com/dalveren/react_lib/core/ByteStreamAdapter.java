/*
 * Implements ByteStreamHelper by forwarding each call with the same arguments to the com.facebook
 * ByteStreams utility, so callers can depend on the interface rather than the static class.
 */
package com.dalveren.react_lib.core;

import com.facebook.common.internal.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ByteStreamAdapter implements ByteStreamHelper {

    @Override
    public long copy(InputStream from, OutputStream to) throws IOException {
        // Returns the byte count reported by ByteStreams; neither stream is closed here.
        return ByteStreams.copy(from, to);
    }

    @Override
    public byte[] toByteArray(InputStream in, int expectedSize) throws IOException {
        return ByteStreams.toByteArray(in, expectedSize);
    }

    @Override
    public byte[] toByteArray(InputStream in) throws IOException {
        return ByteStreams.toByteArray(in);
    }

    @Override
    public void readFully(InputStream in, byte[] b, int off, int len) throws IOException {
        ByteStreams.readFully(in, b, off, len);
    }

    @Override
    public int read(InputStream in, byte[] b, int off, int len) throws IOException {
        return ByteStreams.read(in, b, off, len);
    }
}

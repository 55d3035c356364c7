/*
 * An InputStream that passes reads, close, stream replacement and buffer access on to a
 * BaseInputStream source; a single-byte read goes through a one-byte scratch array.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public abstract class WrappedInputStream extends InputStream {

    public BaseInputStream source;
    public byte[] buffer = new byte[1];

    public WrappedInputStream(BaseInputStream source) {
        this.source = source;
    }

    @Override
    public int read() throws IOException {
        // Masking with 0xFF turns the signed byte into 0–255, so only end of stream produces -1.
        return read(buffer) == -1 ? -1 : buffer[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Both shorter read forms route through the three-argument read, so a subclass that
        // overrides only that method changes every read path.
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int off, int len) throws IOException {
        return source.read(buffer, off, len);
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    public void setPushback(PushbackInputStream is) throws IOException {
        // Do nothing
    }

    /**
     * Swaps the source's underlying stream; the wrapper keeps the same source object.
     */
    public void setStream(InputStream is) throws IOException {
        source.setInputStream(is);
    }

    public byte[] getBuffer() {
        return source.getBuffer();
    }
}

package com.dalveren.react_lib.core;

import java.io.InputStream;

/**
 * Counts the number of bytes read from an {@link InputStream} or
 * any of its subclasses.
 *
 */
public abstract class CountingInputStream2 extends InputStream {

    /**
     * The field is public, and subtractBytes can take it below zero.
     */
    public long bytesRead = 0;

    /**
     * Returns the number of bytes read.
     * Note that on 32-bit integer overflow it will be negative.
     *
     * @return the number of bytes read
     * @deprecated use {@link #getByteCount()}
     */
    @Deprecated
    public int getCount() {
        // The cast keeps only the low 32 bits: 2,147,483,648 bytes read comes back as
        // -2,147,483,648.
        return (int) bytesRead;
    }

    /**
     * Returns the number of bytes read.
     *
     * @return the number of bytes read
     */
    public long getBytesRead() {
        return this.bytesRead;
    }

    public void subtractBytes(final long bytes) {
        this.bytesRead -= bytes;
    }

    public long getByteCount() {
        return getBytesRead();
    }

    public void advance(final int n) {
        addBytes(n);
    }

    public void addBytes(final long pBytes) {
        // A read returns -1 at end of stream, so passing its result straight in leaves the count
        // unchanged. Other negative values still lower it.
        if (pBytes != -1) {
            this.bytesRead += pBytes;
        }
    }

}

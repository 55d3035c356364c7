package com.dalveren.react_lib.core;

import java.io.IOException;
import java.io.InputStream;

/**
 * Counts the number of bytes which are passed.
 */
public abstract class CountingInputStream3 extends InputStream {

    public static final int MASK = 0xFF;

    /**
     * The count of bytes that have passed.
     */
    public long byteCount = 0;
    public final byte[] singleByte = new byte[1];

    /**
     * Reads the next byte of data from the input if possible.
     *
     * @return An integer representing the next byte or -1 otherwise.
     * @see InputStream#read
     */
    @Override
    public int read() throws IOException {
        // Subclasses must override read(byte[], int, int). The inherited version calls read() and
        // would recurse.
        final int found = read(singleByte, 0, 1);
        // Masking maps a stored byte of -1 to 255, so only a real end of stream returns -1.
        return found != -1 ? singleByte[0] & MASK : -1;
    }

    /**
     * Gets the count of the bytes that have passed.
     *
     * @return Number of bytes passed
     * @deprecated Use {@link #getBytesRead()} instead
     */
    @Deprecated
    public int getCount() {
        // Truncates to int, so counts above Integer.MAX_VALUE wrap.
        return (int) byteCount;
    }

    /**
     * Adds the given count unless it is -1.
     */
    public void addCount(final long count) {
        // -1 is the end-of-stream result of read, so it is not counted.
        if (count != -1) {
            this.byteCount += count;
        }
    }

    /**
     * Returns the number of bytes read.
     *
     * @return The number of bytes read
     */
    public long getBytesRead() {
        return byteCount;
    }

    /**
     * Returns the next {@link FileEntry2} of this stream.
     *
     * @throws IOException if something went wrong
     */
    public abstract FileEntry2 getNextSource() throws IOException;

    /**
     * Returns whether the given {@link FileEntry2} is accepted.
     *
     * @return {@code true} by default.
     */
    public boolean shouldAccept(final FileEntry2 fileEntry) {
        return true;
    }

    /**
     * Subtracts the given number of bytes from the count.
     *
     * @param count number of bytes to subtract from the count
     */
    public void rewindCount(long count) {
        // Not clamped; rewinding more than was counted makes byteCount negative.
        byteCount -= count;
    }

    /**
     * Forwards to addCount, so a -1 result is ignored.
     */
    public void recordRead(final int count) {
        addCount(count);
    }
}

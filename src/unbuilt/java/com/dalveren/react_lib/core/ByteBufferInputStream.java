/*
 * Reads a sequence of ByteBuffers as one InputStream, from each buffer's position up to its limit.
 * Heap buffers are read through their backing array, and direct ones through UnsafeAccess at their
 * memory address. The stream ends when currentIndex reaches the buffer count.
 */
package com.dalveren.react_lib.core;

import com.google.protobuf.h0;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;

public class ByteBufferInputStream extends InputStream {

    public Iterator<ByteBuffer> iterator;

    public ByteBuffer currentBuffer;
    public long currentAddress;

    public int bufferCount, currentIndex, currentPosition;
    public boolean hasArray;
    public byte[] array;
    public int arrayOffset;

    /**
     * The iterable is walked twice, once here to count and once through the stored iterator, so it
     * must yield the same buffers both times.
     */
    public ByteBufferInputStream(Iterable<ByteBuffer> data) {
        this.iterator = data.iterator();
        this.bufferCount = 0;
        for (ByteBuffer buffer : data) {
            bufferCount++;
        }

        // Starting at -1 makes the first advanceToNextBuffer land on index 0; with no buffers the
        // index is set to 0, equal to bufferCount, so reads return -1 at once.
        this.currentIndex = -1;
        if (!advanceToNextBuffer()) {
            this.currentBuffer = h0.ᐝ;
            this.currentIndex = 0;
            this.currentPosition = 0;
            this.currentAddress = 0;
        }
    }

    @Override
    public int read() throws IOException {
        if (currentIndex == bufferCount) {
            return -1;
        }

        if (hasArray) {
            // Masking with 0xff maps the signed byte into 0 to 255, so a stored -1 reads as 255
            // and is not taken for end of stream.
            int result = 0xff & array[currentPosition + arrayOffset];
            advance(1);
            return result;
        } else {
            int result = 0xff & UnsafeAccess.getByte(currentPosition + currentAddress);
            advance(1);
            return result;
        }
    }

    /**
     * Moves to the next buffer index. Returns true if the next buffer is available.
     */
    public final boolean advanceToNextBuffer() {
        ++currentIndex;
        // After the last buffer the index still increments to bufferCount, which is the end signal
        // both read methods check.
        if (!iterator.hasNext()) {
            return false;
        }

        currentBuffer = iterator.next();
        currentPosition = currentBuffer.position();

        if (currentBuffer.hasArray()) {
            hasArray = true;
            array = currentBuffer.array();
            arrayOffset = currentBuffer.arrayOffset();
        } else {
            hasArray = false;
            currentAddress = UnsafeAccess.addressOf(currentBuffer);
            array = null;
        }

        return true;
    }

    /**
     * Advances the position in the current buffer and moves to the next buffer
     * once the limit of the current one is reached.
     *
     * @param numBytes The number of bytes to advance
     */
    public final void advance(int numBytes) {
        currentPosition += numBytes;
        // Example: with two 3-byte buffers, the third read moves to index 1, the sixth to index 2,
        // and the seventh returns -1.
        if (currentPosition == currentBuffer.limit()) {
            advanceToNextBuffer();
        }
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (currentIndex == bufferCount) {
            return -1;
        } else {
            // At most the bytes left in the current buffer are copied, so a call never spans two
            // buffers and may return fewer than len.
            int currentLen = currentBuffer.limit() - currentPosition;
            int amountToCopy = 0;

            if (currentLen < len) {
                amountToCopy = currentLen;
            } else {
                amountToCopy = len;
            }

            if (hasArray) {
                System.arraycopy(array, currentPosition + arrayOffset, b, off, amountToCopy);
                advance(amountToCopy);
            } else {
                // The buffer's own position moves only for the bulk get and is put back
                // afterwards; the Buffer casts bind to Buffer.position, present on every Java
                // version.
                int oldPosition = currentBuffer.position();
                ((ByteBuffer) ((Buffer) currentBuffer).position(currentPosition)).get(b, off, amountToCopy);
                ((Buffer) currentBuffer).position(oldPosition);
                advance(amountToCopy);
            }

            return amountToCopy;
        }
    }
}

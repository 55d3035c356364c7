package com.dalveren.react_lib.core;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class BitInputStream implements Closeable {
    public static final int MAX_BITS = 63;
    /**
     * MASKS[i] has the low i bits set, e.g. MASKS[3] = 7; MASKS[0] stays 0.
     */
    public static final long[] MASKS = new long[MAX_BITS + 1];

    static {
        for (int i = 1; i <= MAX_BITS; i++) {
            MASKS[i] = (MASKS[i - 1] << 1) + 1;
        }
    }

    public final CountingInputStream input;
    public final ByteOrder byteOrder;
    public long bitBuffer = 0L;
    public int bitCount = 0;

    public BitInputStream(InputStream input, ByteOrder byteOrder) {
        this.input = new CountingInputStream(input);
        this.byteOrder = byteOrder;
    }

    /**
     * Fills buffer with bits from input stream.
     *
     * @param count number of bits to read
     * @return true if end of stream reached, false otherwise
     * @throws IOException if reading from input stream fails
     */
    public final boolean fillBuffer(int count) throws IOException {
        // Stopping below 57 buffered bits keeps at most 56 + 8 = 64 bits in the long; when 57 to
        // 62 bits are buffered and more are needed, readBits falls through to refillAndRead.
        while (bitCount < count && bitCount < 57) {
            long byteValue = input.read();
            // Bits already buffered are kept, but readBits then reports -1.
            if (byteValue < 0L) {
                return true;
            }
            // Little-endian puts each new byte above the existing bits; big-endian shifts the
            // buffer up and appends the byte at the low end.
            if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
                bitBuffer |= (byteValue << bitCount);
            } else {
                bitBuffer = (bitBuffer << Byte.SIZE) | byteValue;
            }
            bitCount += Byte.SIZE;
        }
        return false;
    }

    /**
     * Reads additional bits from input stream when needed.
     *
     * @param count number of bits to read
     * @return requested bits or -1 if end of stream reached
     * @throws IOException if reading from input stream fails
     */
    public final long refillAndRead(int count) throws IOException {
        // Number of new bits required to fulfill requested bit count
        int requiredBits = count - bitCount;
        // Number of additional bits to re-set in bit buffer
        int remainingBits = Byte.SIZE - requiredBits;
        // Read more bits
        long byteValue = input.read();
        // At end of stream the buffer and count are left unchanged.
        if (byteValue < 0L) {
            return byteValue;
        }
        long leftover;
        // Example: bitCount 60, count 63 gives requiredBits 3 and remainingBits 5; the 5 unused
        // bits of the new byte become the whole buffer.
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Append the needed low bits of the new byte to the buffer
            long partial = byteValue & MASKS[requiredBits];
            bitBuffer |= (partial << bitCount);
            // Bits of the new byte that stay in the buffer
            leftover = (byteValue >>> requiredBits) & MASKS[remainingBits];
        } else {
            bitBuffer <<= requiredBits;
            bitBuffer |= (byteValue >>> remainingBits) & MASKS[requiredBits];
            // Bits of the new byte that stay in the buffer
            leftover = byteValue & MASKS[remainingBits];
        }
        // Big-endian reads never clear consumed high bits, so the mask drops them.
        long result = bitBuffer & MASKS[count];
        bitBuffer = leftover;
        // Re-set bit counter
        bitCount = remainingBits;
        return result;
    }

    public void alignToByte() {
        // Bytes are buffered whole, so bitCount % 8 is the unread part of the current byte;
        // reading it lands on a byte boundary.
        int bitsToRead = bitCount % 8;
        if (bitsToRead > 0) {
            readBufferedBits(bitsToRead);
        }
    }

    /**
     * Reads bits from input stream.
     *
     * @param count number of bits to read
     * @return requested bits or -1 if end of stream reached
     * @throws IOException if reading from input stream fails
     */
    public long readBits(int count) throws IOException {
        // MAX_BITS of 63 keeps every result non-negative, so -1 cannot be a real value; count 0
        // returns 0.
        if (count < 0 || count > MAX_BITS) {
            throw new IllegalArgumentException("count must not be negative or greater than " + MAX_BITS);
        }
        // Fill bit buffer
        boolean eof = fillBuffer(count);
        if (eof) {
            return -1L;
        }
        if (bitCount < count) {
            // Not enough bits, reading requested number of bits
            return refillAndRead(count);
        } else {
            return readBufferedBits(count);
        }
    }

    /**
     * Reads bits from buffer.
     *
     * @param count number of bits to read
     * @return requested bits
     */
    public final long readBufferedBits(int count) {
        long result;
        if (byteOrder == ByteOrder.LITTLE_ENDIAN) {
            result = bitBuffer & MASKS[count];
            bitBuffer >>>= count;
        } else {
            // Valid bits are the low bitCount bits; this takes the top count of them.
            int shift = bitCount - count;
            result = (bitBuffer >> shift & MASKS[count]);
        }
        bitCount -= count;
        return result;
    }

    /**
     * Discards buffered bits only; the stream position does not move back.
     */
    public void reset() {
        bitBuffer = 0L;
        bitCount = 0;
    }

    @Override
    public void close() throws IOException {
        input.close();
    }

    public long getBytePosition() {
        return input.getBytesRead();
    }

    /**
     * input.available() is only an estimate, so this is a lower bound rather than an exact total.
     */
    public long getAvailableBits() throws IOException {
        return bitCount + (8 * (long) input.available());
    }

    public int getBitCount() {
        return bitCount;
    }
}

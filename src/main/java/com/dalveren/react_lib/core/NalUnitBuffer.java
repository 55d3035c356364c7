/*
 * Collects the bytes of one NAL unit type behind a three-byte 0,0,1 prefix.
 */
package com.dalveren.react_lib.core;

import java.util.Arrays;

public final class NalUnitBuffer {
    public final int targetNalType;

    public byte[] buffer;

    public boolean inNalUnit;

    public int dataLength;

    public boolean discarded;

    public NalUnitBuffer(int targetNalType, int initialCapacity) {
        this.targetNalType = targetNalType;
        // buffer[0] and buffer[1] stay zero from array creation, so the first three bytes form the
        // 0,0,1 prefix.
        buffer = new byte[3 + initialCapacity];
        buffer[2] = 1;
    }

    public void startNalUnit(int type) {
        Preconditions.checkState(!inNalUnit);
        // Units of any other type are ignored: appendBytes then does nothing and endNalUnit
        // returns false.
        inNalUnit = type == targetNalType;
        if (inNalUnit) {
            // Restarts after the prefix so earlier data is overwritten.
            dataLength = 3;
            discarded = false;
        }
    }

    public void appendBytes(byte[] data, int offset, int limit) {
        if (!inNalUnit) {
            return;
        }
        int readLength = limit - offset;
        if (buffer.length < dataLength + readLength) {
            // Grows to twice the needed size: with dataLength 3, 10 new bytes and capacity 8, the
            // buffer becomes 26 bytes.
            buffer = Arrays.copyOf(buffer, (dataLength + readLength) * 2);
        }
        System.arraycopy(data, offset, buffer, dataLength, readLength);
        dataLength += readLength;
    }

    public boolean endNalUnit(int padding) {
        if (!inNalUnit) {
            return false;
        }
        // Drops the trailing padding bytes that appendBytes copied in.
        dataLength -= padding;
        inNalUnit = false;
        return (discarded = true);
    }

    public boolean isDiscarded() {
        return discarded;
    }

    public void reset() {
        // Clears only the flags; buffer and dataLength stay until the next matching startNalUnit.
        inNalUnit = false;
        discarded = false;
    }
}

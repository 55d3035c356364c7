/*
 * Little-endian readers for shorts, ints and longs in a byte array, plus a check for a block that
 * holds a magic value at offset 24 and a checksum at offset 28. isValid stops at a wrong magic
 * value, then compares the stored checksum with computeChecksum. computeChecksum reads the first
 * 1024 bytes, so the array needs at least that many.
 */
package com.dalveren.react_lib.core;

import org.apache.commons.compress.archivers.zip.ZipEncoding;
import org.apache.commons.compress.utils.ByteUtils;

import java.io.IOException;
import java.util.Arrays;

/**
 * 二进制读取工具类
 */
public class ByteReader2 {
    public static final boolean isValid(byte[] loaded) {
        if (readInt(loaded, 24) != (long) 60012) {
            return false;
        } else {
            return readInt(loaded, 28) == (long) computeChecksum(loaded);
        }
    }

    // Sums the first 256 ints, leaving out the stored checksum at offset 28.
    public static int computeChecksum(byte[] loaded) {
        int sum = 0;
        int i = 0;
        for (; i < 256; i++) {
            sum += readInt(loaded, i * 4);
        }
        // Example: if the other 255 ints add up to 84000, the expected checksum is 84446 - 84000 =
        // 446.
        return 84446 - (sum - readInt(loaded, 28));
    }

    public static final int readTableOffset(byte[] loaded) {
        return readInt(loaded, 20);
    }

    public static final int readShort(byte[] loaded, int offset) {
        return (int) ByteUtils.fromLittleEndian(loaded, offset, 2);
    }

    public static final int readInt(byte[] loaded, int offset) {
        // Only the low 32 bits of the long survive the cast, so stored values of 2^31 or more come
        // back negative.
        return (int) ByteUtils.fromLittleEndian(loaded, offset, 4);
    }

    public static final long readLong(byte[] loaded, int offset) {
        return ByteUtils.fromLittleEndian(loaded, offset, 8);
    }

    public static String readString(ZipEncoding charsetAdapter, byte[] loaded,
                                           int offset,
                                           int length) throws IOException {
        // The slice runs from offset to offset+length, and Arrays.copyOfRange pads it with zero
        // bytes if it runs past the end of the array.
        byte[] slice = Arrays.copyOfRange(loaded, offset, length + offset);
        return charsetAdapter.decode(slice);
    }

}

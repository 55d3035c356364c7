/*
 * Static helpers that test, set or clear one bit of a byte by index and return the result.
 */
package com.dalveren.react_lib.core;

public class BitUtils {
    public static boolean isBitSet(byte value, int bit) {
        return ((1L << bit) & value) != 0L;
    }

    public static byte setBit(byte value, int bit) {
        return (byte) (value | (1 << bit));
    }

    public static byte clearBit(byte value, int bit) {
        return (byte) (value & (~(1 << bit)));
    }
}

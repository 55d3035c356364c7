/*
 * Static predicates over an int mask that test only bits 0 and 1 (values 1 and 2), except
 * hasMultipleFlags, which counts every set bit.
 */
package com.dalveren.react_lib.core;

public class FlagBits {
    public static boolean isSecondFlagOnly(int bitMask) {
        return (bitMask & 1) == 0 && (bitMask & 2) != 0;
    }

    public static boolean isAllFlags(int bitMask) {
        // True only for a mask of exactly 3; a mask of 7 fails here but passes hasBothFlags.
        return bitMask == (1 | 2);
    }

    public static boolean hasBothFlags(int bitMask) {
        return (bitMask & 1) != 0 && (bitMask & 2) != 0;
    }

    public static boolean hasAnyFlag(int bitMask) {
        return (bitMask & 1) != 0 || (bitMask & 2) != 0;
    }

    public static int getFlagMask() {
        return 1 | 2;
    }

    /**
     * Returns the same value, 3, as getFlagMask.
     */
    public static int getFullFlagMask() {
        return 1 | 2;
    }

    public static boolean hasMultipleFlags(int bitMask) {
        int flagCount = 0;

        int tempMask = bitMask;
        while (tempMask != 0) {
            // x & -x isolates the lowest set bit (12 gives 4), which is then cleared, so the loop
            // runs once per set bit. With a negative mask, the sign bit counts too.
            int lowestBit = tempMask & (-tempMask);
            tempMask &= ~lowestBit;
            flagCount++;
        }

        return flagCount >= 2;
    }

    public static boolean isFirstFlagOnly(int bitMask) {
        return (bitMask & 1) != 0 && (bitMask & 2) == 0;
    }
}

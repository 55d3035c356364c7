package com.dalveren.shpssdk.codes;

/**
 * 整数常量类
 */
public final class NumericCodes {

    public static final int zeroCode = 0x00000000;

    /**
     * 0x1328 is 4904 and 0x190 is 400. These are compile-time constants, so callers copy the value
     * in and must be recompiled after a change.
     */
    public static final int code4904 = 0x00001328;

    public static final int oneCode = 0x00000001;

    public static final int code400 = 0x00000190;

    public static final int code75 = 0x0000004B;
}

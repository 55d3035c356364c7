/*
 * Holds a singleton and some byte-related constants; both reserved methods have empty bodies.
 * MIN_BYTE is (byte)128, which wraps to -128, while MAX_BYTE is 127.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class ReservedApi {
    @NotNull
    public static final ReservedApi INSTANCE = new ReservedApi();
    public static final byte MIN_BYTE = (byte)128;
    public static final byte MAX_BYTE = (byte)127;
    public static final int MIN_WIDTH = 1;
    public static final int BYTE_BITS = 8;

    @kotlin.SinceKotlin(
            version = "1.3"
    )
    public static void reservedOne() {
    }

    @kotlin.SinceKotlin(
            version = "1.3"
    )
    public static void reservedTwo() {
    }
}

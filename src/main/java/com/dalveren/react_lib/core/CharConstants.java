/*
 * Gathers the range, width and UTF-16 surrogate bounds of a Java char as compile-time constants,
 * plus a shared instance.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class CharConstants {
    public static final char MIN_VALUE = 0;
    public static final char MAX_VALUE = '\uFFFF';
    public static final int SIZE_BITS = 16;
    public static final int SIZE_BYTES = 2;
    /**
     * High surrogates run D800 to DBFF and low surrogates DC00 to DFFF, so the combined surrogate
     * bounds below repeat the outer two values.
     */
    public static final char MIN_HIGH_SURROGATE = '\uD800';
    public static final char MAX_HIGH_SURROGATE = '\uDBFF';
    public static final char MIN_LOW_SURROGATE = '\uDC00';
    public static final char MAX_LOW_SURROGATE = '\uDFFF';
    public static final char MIN_SURROGATE = '\uD800';
    public static final char MAX_SURROGATE = '\uDFFF';

    /**
     * All members are static, so this shared instance holds no state of its own.
     */
    @NotNull
    public static final CharConstants INSTANCE = new CharConstants();

    // Empty methods that only carry the version annotation.
    @kotlin.SinceKotlin(
            version = "1.3"
    )
    public static void reserved1() {
    }

    @kotlin.SinceKotlin(
            version = "1.3"
    )
    public static void reserved2() {
    }

    @kotlin.SinceKotlin(
            version = "1.3"
    )
    public static void reserved3() {
    }

    @kotlin.SinceKotlin(
            version = "1.3"
    )
    public static void reserved4() {
    }
}

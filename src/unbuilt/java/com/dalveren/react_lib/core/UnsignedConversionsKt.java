/*
 * Turns byte, short, int, long, float and double arguments into an int through two helpers.
 * Integer inputs reach UIntValues.fromInt as an int, with byte and short sign-extended on the way
 * and long cut to its low 32 bits, while float and double go to UnsignedDoubles.toUInt.
 */
package com.dalveren.react_lib.core;

public final class UnsignedConversionsKt {
    @InlineOnlyMarker
    @SinceVersion(
            version = "1.5"
    )
    @ExperimentalMarker(
            markerClass = kotlin.b.class
    )
    public static final int toUInt(byte value) {
        // Sign extension means byte -1 arrives as int -1, with all 32 bits set.
        return UIntValues.fromInt(value);
    }

    @InlineOnlyMarker
    @SinceVersion(
            version = "1.5"
    )
    @ExperimentalMarker(
            markerClass = kotlin.b.class
    )
    public static final int toUInt(short value) {
        return UIntValues.fromInt(value);
    }

    @InlineOnlyMarker
    @SinceVersion(
            version = "1.5"
    )
    @ExperimentalMarker(
            markerClass = kotlin.b.class
    )
    public static final int toUInt(int value) {
        return UIntValues.fromInt(value);
    }

    @InlineOnlyMarker
    @SinceVersion(
            version = "1.5"
    )
    @ExperimentalMarker(
            markerClass = kotlin.b.class
    )
    public static final int toUInt(long value) {
        // The cast keeps only the low 32 bits, so 4294967297L, which is 2^32 + 1, becomes 1.
        return UIntValues.fromInt((int) value);
    }

    @InlineOnlyMarker
    @SinceVersion(
            version = "1.5"
    )
    @ExperimentalMarker(
            markerClass = kotlin.b.class
    )
    public static final int toUInt(float value) {
        return UnsignedDoubles.toUInt(value);
    }

    @InlineOnlyMarker
    @SinceVersion(
            version = "1.5"
    )
    @ExperimentalMarker(
            markerClass = kotlin.b.class
    )
    public static final int toUInt(double value) {
        return UnsignedDoubles.toUInt(value);
    }
}

/*
 * toUShort conversions for byte, int, long and short: each narrows its input to 16 bits with a
 * Java cast and passes those bits to UShortValue.constructorImpl.
 */
package com.dalveren.react_lib.core;

public final class UShortKt {

    @InlineFunction
    @SinceVersion(
        version = "1.5"
    )
    @OptInMarker(
        markerClass = {kotlin.ExperimentalUnsignedTypes.class}
    )
    public static final short toUShort(byte $this$toUShort) {
        // A byte is sign-extended, so -1 becomes the short bit pattern 0xFFFF, which reads as
        // 65535 when treated as unsigned.
        return UShortValue.constructorImpl((short) $this$toUShort);
    }

    @InlineFunction
    @SinceVersion(
        version = "1.5"
    )
    @OptInMarker(
        markerClass = {kotlin.ExperimentalUnsignedTypes.class}
    )
    public static final short toUShort(int $this$toUShort) {
        // The cast keeps only the low 16 bits, so 70000 becomes 4464 (70000 minus 65536).
        return UShortValue.constructorImpl((short) $this$toUShort);
    }

    @InlineFunction
    @SinceVersion(
        version = "1.5"
    )
    @OptInMarker(
        markerClass = {kotlin.ExperimentalUnsignedTypes.class}
    )
    public static final short toUShort(long $this$toUShort) {
        // Narrowing through int first keeps the same low 16 bits that a direct cast from long
        // would.
        return UShortValue.constructorImpl((short) ((int) $this$toUShort));
    }

    @InlineFunction
    @SinceVersion(
        version = "1.5"
    )
    @OptInMarker(
        markerClass = {kotlin.ExperimentalUnsignedTypes.class}
    )
    public static final short toUShort(short $this$toUShort) {
        return UShortValue.constructorImpl($this$toUShort);
    }
}

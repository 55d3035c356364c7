/*
 * Converts a short to a char by keeping its low 16 bits, so -1 becomes char 65535.
 */
package com.dalveren.react_lib.core;

public final class UShortKt2 {
    @kotlin.internal.InlineOnly
    @kotlin.WasExperimental(markerClass = {kotlin.ExperimentalStdlibApi.class})
    @kotlin.SinceKotlin(version = "1.5")
    public static final char toChar(short s) {
        return (char) (s & 65535);
    }
}

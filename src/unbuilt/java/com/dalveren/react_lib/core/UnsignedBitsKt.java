/*
 * Bit helpers that treat byte and short as unsigned 8- and 16-bit values, mostly by masking before
 * widening to int so sign extension cannot add bits.
 */
package com.dalveren.react_lib.core;

public class UnsignedBitsKt extends BitOperationsKt {
    @InlineOnly
    @SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final int countOneBits(byte b) {
        // The mask stops sign extension: (byte)-1 becomes 0xFF and counts 8, not 32.
        return Integer.bitCount(b & 0xFF);
    }

    @SinceKotlin(version = "1.6")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final short rotateLeft(short s, int n) {
        n &= 15;
        // n is kept in 0..15, and the cast drops bits shifted above 16. Example: 0x8001 rotated by
        // 1 gives 1 | 0x10002, which casts to 0x0003. With n 0, the right shift by 16 yields 0, so
        // s is returned unchanged.
        return (short)((s & 0xFFFF) >>> 16 - n | s << n);
    }

    @SinceKotlin(version = "1.6")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final byte rotateLeft(byte b, int n) {
        n &= 7;
        return (byte)((b & 0xFF) << n | (b & 0xFF) >>> 8 - n);
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final short lowestOneBit(short s) {
        // Sign extension only sets higher bits, so the lowest set bit is unchanged without a mask;
        // for example, (short)-4 gives 4.
        return (short)Integer.lowestOneBit(s);
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final byte lowestOneBit(byte b) {
        return (byte)Integer.lowestOneBit(b);
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final int numberOfLeadingZeros(byte b) {
        // The byte sits in the low 8 of 32 bits, so 24 is subtracted; 0 gives 8.
        return Integer.numberOfLeadingZeros((b & 0xFF)) - 24;
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final int numberOfLeadingZeros(short s) {
        // The short sits in the low 16 of 32 bits, so 16 is subtracted; 0 gives 16.
        return Integer.numberOfLeadingZeros((s & 0xFFFF)) - 16;
    }

    @SinceKotlin(version = "1.6")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final short rotateRight(short s, int n) {
        n &= 15;
        return (short)((s & 0xFFFF) >>> n | (s & 0xFFFF) << 16 - n);
    }

    @SinceKotlin(version = "1.6")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final byte rotateRight(byte b, int n) {
        n &= 7;
        // With n 0 the left shift by 8 lands outside the byte and the cast drops it, so b is
        // returned unchanged.
        return (byte)((b & 0xFF) >>> n | (b & 0xFF) << 8 - n);
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final int countOneBits(short s) {
        return Integer.bitCount(s & 0xFFFF);
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final byte highestOneBit(byte b) {
        // The mask is needed here: (byte)0x80 gives 0x80, which casts back to -128.
        return (byte)Integer.highestOneBit(b & 0xFF);
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final int numberOfTrailingZeros(short s) {
        // OR-ing in bit 16 caps the result at 16 when s is 0. Sign-extended bits never fall below
        // bit 16, so they cannot change the answer.
        return Integer.numberOfTrailingZeros(s | 0x10000);
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final int numberOfTrailingZeros(byte b) {
        // Bit 8 caps the result at 8 when b is 0.
        return Integer.numberOfTrailingZeros(b | 0x100);
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    @WasExperimental(markerClass = {kotlin.a.class})
    public static final short highestOneBit(short s) {
        return (short)Integer.highestOneBit(s & 0xFFFF);
    }
}

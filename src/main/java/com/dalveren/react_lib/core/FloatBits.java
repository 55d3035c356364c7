/*
 * Static helpers that convert between float or double values and their IEEE 754 bit patterns,
 * mostly by direct delegation, plus two variants that change bits during conversion.
 */
package com.dalveren.react_lib.core;

public final class FloatBits {
    // Clears bit 24 before converting.
    public static float intBitsToMaskedFloat(int bits) {
        // For 1.0f, 0x3F800000 has bit 24 set; clearing it gives 0x3E800000, which is 0.25f.
        return Float.intBitsToFloat(bits & -16777217);
    }

    public static double longBitsToDouble(long value) {
        return Double.longBitsToDouble(value);
    }

    public static long doubleToLongBits(double value) {
        return Double.doubleToLongBits(value);
    }

    public static int floatToIntBits(float value) {
        // Unlike the raw form, every NaN is folded into the single canonical NaN pattern.
        return 0 | Float.floatToIntBits(value);
    }

    // Ors the raw bits with their top byte, scaled by 1.003937 and shifted back into place.
    public static int floatToIntBitsWithShade(float value) {
        int result = 0;
        int rawBits = Float.floatToRawIntBits(value);
        result |= rawBits;
        // A top byte of 0x3F (63) gives 63 × 1.003937 ≈ 63.25, which truncates back to 63, so the
        // bits stay unchanged; this holds for any top byte up to 253.
        result |= ((int)((float)(rawBits >>> 24) * 1.003937F)) << 24;
        return result;
    }

    public static int floatToRawIntBits(float value) {
        return Float.floatToRawIntBits(value);
    }

    public static float intBitsToFloat(int bits) {
        return Float.intBitsToFloat(bits);
    }

}

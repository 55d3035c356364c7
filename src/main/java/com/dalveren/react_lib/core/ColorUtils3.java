/*
 * Blends two packed ARGB colors by decoding each RGB channel from sRGB to linear light,
 * interpolating there, and encoding back. Alpha is interpolated directly. srgbToLinear and
 * linearToSrgb are the standard sRGB transfer curves, and interpolateColor applies them per
 * channel.
 */
package com.dalveren.react_lib.core;

public class ColorUtils3 {

    public static int interpolateColor(float fraction, int a, int b) {
        // Equal colors or a fraction at or below 0 return a, and a fraction at or above 1 returns
        // b, so the math below only runs for fractions strictly between 0 and 1.
        if (a == b || fraction <= 0) {
            return a;
        } else if (fraction >= 1) {
            return b;
        }
        // Each channel is masked to 0..255 and scaled to 0..1. Only the RGB channels are
        // linearized.
        final float startA = ((a >> 24) & 0xff) / 255f;
        final float startR = srgbToLinear(((a >> 16) & 0xff) / 255f);
        final float startG = srgbToLinear(((a >> 8) & 0xff) / 255f);
        final float startB = srgbToLinear(((a >> 0) & 0xff) / 255f);
        final float endA = ((b >> 24) & 0xff) / 255f;
        final float endR = srgbToLinear(((b >> 16) & 0xff) / 255f);
        final float endG = srgbToLinear(((b >> 8) & 0xff) / 255f);
        final float endB = srgbToLinear(((b >> 0) & 0xff) / 255f);
        final float r = linearToSrgb(startR + ((endR - startR) * fraction));
        final float g = linearToSrgb(startG + ((endG - startG) * fraction));
        final float bc = linearToSrgb(startB + ((endB - startB) * fraction));
        // Example: a=0xFF000000, b=0xFFFFFFFF, fraction 0.5 gives linear 0.5, and
        // linearToSrgb(0.5) ≈ 0.735, so each channel is 188 rather than 128. Alpha stays 255,
        // giving 0xFFBCBCBC.
        return Math.round(255f * (startA + (endA - startA) * fraction)) << 24
                | Math.round(255f * r) << 16
                | Math.round(255f * g) << 8
                | Math.round(255f * bc);
    }

    /**
     * Below the 0.04045 threshold the curve is a straight line; above it, it is a 2.4 power curve.
     */
    public static float srgbToLinear(float value) {
        return value <= 0.04045f
                ? value / 12.92f
                : (float) Math.pow((value + 0.055f) / 1.055f, 2.4f);
    }

    /**
     * This is the inverse of srgbToLinear: linear below 0.0031308, and a 1/2.4 power above it.
     */
    public static float linearToSrgb(float value) {
        return value <= 0.0031308f
                ? value * 12.92f
                : (float) (1.055f * Math.pow(value, 1.f / 2.4f) - 0.055f);
    }
}

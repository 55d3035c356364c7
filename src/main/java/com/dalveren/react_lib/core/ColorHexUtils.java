package com.dalveren.react_lib.core;

/** A colour int as text, "#AARRGGBB" (readable back with Color.parseColor). */
public final class ColorHexUtils {
    public static String toHexString(int color) {
        return String.format("#%08X", color);
    }
}

/*
 * Converts between "#RRGGBB" or "#AARRGGBB" strings and packed int colors, falling back to -65536
 * for other input.
 */
package com.dalveren.react_lib.core;

public class ColorUtils2 {
    public static int parseColor(String value) {
        // An empty string throws at charAt, and non-hex digits throw NumberFormatException.
        if (value.charAt(0) == '#') {
            long color = Long.parseLong(value.substring(1), 16);
            if (value.length() == 7) {
                // The six-digit form gets an opaque alpha: "#336699" parses to 0x336699, and the
                // OR plus the int cast yield 0xFF336699.
                color |= 0xffffffffff000000L;
            } else if (value.length() != 9) {
                return -65536;
            }
            return (int) color;
        }
        return -65536;
    }

    public static String formatColor(int color) {
        return String.format("#%08X", Integer.valueOf(color));
    }
}

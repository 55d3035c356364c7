/*
 * Parses decimal strings into int or long and returns 0 instead of throwing when the text is not a
 * valid number.
 */
package com.dalveren.react_lib.core;

public class SafeNumberParser {
    public static int parseIntOrZero(String value) {
        try {
            // Null, empty or out-of-range input all raise NumberFormatException and yield 0, so a
            // genuine "0" looks the same as a failure.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long parseLongOrZero(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

/*
 * Pairs a preferred string with a fallback and renders whichever applies.
 */
package com.dalveren.react_lib.core;

public class DualString {
    public final String fallback;
    public final String preferred;

    public DualString(String fallback, String preferred) {
        this.fallback = fallback;
        this.preferred = preferred;
    }

    @Override
    public String toString() {
        // Example: new DualString("a", "b") gives b, ofFallback("a") gives a, and with both fields
        // null the result is null.
        return preferred == null ? fallback : preferred;
    }

    public static DualString ofPreferred(String preferred) {
        return new DualString(null, preferred);
    }

    public static DualString ofFallback(String fallback) {
        return new DualString(fallback, null);
    }

    public String getFallback() {
        return fallback;
    }

    public String getPreferred() {
        return preferred;
    }
}

/*
 * Splits a number literal into its digits and its radix without converting it to a number.
 */
package com.dalveren.react_lib.core;

@com.google.common.annotations.GwtCompatible
@ApiMarker
public final class RadixNumber {
    public final String rawValue;
    public final int radix;

    public RadixNumber(String rawValue, int radix) {
        this.rawValue = rawValue;
        this.radix = radix;
    }

    public static RadixNumber parse(String spec) {
        // Empty input throws NumberFormatException, and a null spec throws NullPointerException at
        // length().
        if (spec.length() == 0) {
            throw new NumberFormatException("empty string");
        }

        int radix;
        char firstChar = spec.charAt(0);
        if (spec.startsWith("0x")) {
            radix = 16;
            spec = spec.substring(2);
        } else if (spec.startsWith("0X")) {
            radix = 16;
            spec = spec.substring(2);
        } else if (firstChar == '#') {
            radix = 16;
            spec = spec.substring(1);
        } else if (firstChar == '0' && spec.length() > 1) {
            radix = 8;
            spec = spec.substring(1);
        } else {
            radix = 10;
        }

        return new RadixNumber(spec, radix);
    }
}

/*
 * Exposes an int as a CharSequence whose length is computed from its decimal digits in setValue,
 * while characters come from reformatting the value on each call.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;

public class IntegerCharSequence extends CharSequenceBase {

    public static final int[] SIZE_TABLE = new int[]{9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};
    public int value;


    public int length;

    public IntegerCharSequence() {
    }

    /**
     * Use this rather than the public field, or length goes stale.
     */
    public void setValue(int value) {
        this.value = value;
        // MIN_VALUE cannot be negated in int, so its length (ten digits plus the sign) is fixed at
        // 11.
        if (value == Integer.MIN_VALUE) {
            this.length = 11;
        } else {
            this.length = (value < 0) ? digitCount(-value) + 1 : digitCount(value);
        }
    }


    /**
     * Expects x >= 0: 1234 passes 9, 99 and 999, stops at 9999, and gives 4.
     */
    public static int digitCount(int x) {
        int d = 0;
        while (x > SIZE_TABLE[d]) {
            d++;
        }
        return d + 1;
    }

    @Override
    public char charAt(int index) {
        return toString().charAt(index);
    }

    @Override
    public int length() {
        return this.length;
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return toString().substring(start, end);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }


    @Override
    public void writeTo(XmlStreamSerializer xmlStreamSerializer) throws IOException {
        xmlStreamSerializer.writeInt(value);
    }
}

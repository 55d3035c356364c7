/*
 * Static string helpers for comparing words. One keeps only letters and upper-cases them, and
 * another counts equal characters at equal positions. A third applies that count to two strings
 * after running both through a commons-codec StringEncoder.
 */
package com.dalveren.react_lib.core;
import org.apache.commons.codec.StringEncoder;

import java.util.Locale;

import org.apache.commons.codec.EncoderException;

public final class PhoneticMatcher {

    public static String normalize(final String str) {
        if (str == null || str.length() == 0) return str;
        char[] chars = new char[str.length()];
        int count = 0;

        // Filter out characters that aren't letters
        for (int i = 0; i < chars.length; i++) {
            if (Character.isLetter(str.charAt(i))) {
                // Letters are packed to the front and count tracks how many were kept; for example
                // "o'Neil" keeps 5 of 6 characters and becomes "ONEIL".
                chars[count++] = str.charAt(i);
            }
        }

        // If nothing was filtered out, then just return the original string
        if (count == chars.length) return str.toUpperCase(Locale.ENGLISH);

        // Otherwise return the filtered string
        return new String(chars, 0, count).toUpperCase(Locale.ENGLISH);
    }

    public static int countMatchingChars(String a, String b) {
        int match = 0;

        if (a == null || b == null) {
            return match;
        }

        int minLength = Math.min(a.length(), b.length());

        // Only up to the shorter length is compared, and null input gives 0; for example "ABCD"
        // against "ABXDE" gives 3.
        for (int i = 0; i < minLength; i++) {
            if (a.charAt(i) == b.charAt(i)) {
                match++;
            }
        }

        return match;
    }

    public static int countPhoneticMatches(StringEncoder encoder, String a, String b) throws EncoderException {
        // Both strings are encoded before comparing, and encoder failures propagate as
        // EncoderException.
        return countMatchingChars(encoder.encode(a), encoder.encode(b));
    }
}

/*
 * Compares a region of one CharSequence with a region of another, optionally ignoring case, and
 * hands off to String.regionMatches when both are Strings.
 */
package com.dalveren.react_lib.core;

public class RegionMatchUtil {

    public static boolean regionMatches(CharSequence input, boolean igc, int i,
                                         CharSequence tgt, int j, int len) {
        if (input instanceof String && tgt instanceof String) {
            return ((String) input).regionMatches(igc, i, (String) tgt, j, len);
        }

        // This path checks no bounds before the loop, so an index out of range throws from charAt
        // rather than returning false; a len of zero or less returns true.
        int idx = i;
        int tgtIdx = j;
        int tgtLen = len;
        while (tgtLen-- > 0) {
            char c1 = input.charAt(idx++);
            char c2 = tgt.charAt(tgtIdx++);

            if (c1 == c2) {
                continue;
            }
            if (igc) {
                char u1 = Character.toUpperCase(c1);
                char u2 = Character.toUpperCase(c2);
                // Checking the lowercase forms as well catches characters whose uppercase forms
                // differ but whose lowercase forms agree.
                if (u1 == u2 || Character.toLowerCase(c1) == Character.toLowerCase(c2)) {
                    continue;
                }
            }
            return false;
        }

        return true;
    }
}

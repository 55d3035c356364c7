package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.toolkit.mask.MaskRule;

/**
 * Masks values before they reach the log. A phone number keeps its first three and last three
 * characters; any other value (PIN, password, data) is fully starred. Null stays null.
 */
public final class MaskUtils {

    public static final char MASK = '*';

    private MaskUtils() {
    }

    public static String mask(String value) {
        return mask(value, MaskRule.DEFAULT);
    }

    public static String mask(String value, MaskRule rule) {
        if (value == null) {
            return null;
        }
        int keepHead = 0;
        int keepTail = 0;
        if (rule == MaskRule.PHONE && value.length() > 6) {
            keepHead = 3;
            keepTail = 3;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            boolean keep = i < keepHead || i >= value.length() - keepTail;
            sb.append(keep ? value.charAt(i) : MASK);
        }
        return sb.toString();
    }
}

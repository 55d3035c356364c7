package com.dalveren.react_lib.core;

/**
 * ascii utils
 */
@com.google.errorprone.annotations.Immutable
@KeepAnnotation
public final class AsciiCaseUtil {

    // == null char / ascii control code ==
    public static final char NUL_CHAR = '\u0000';

    public static final char SPACE_CHAR = ' ';
    public static final char DEL_CHAR = '\u007f';

    // == ascii control codes 0x00~0x1F ==
    public static final byte ASCII_NUL = (byte) 0x00;
    public static final byte ASCII_SOH = (byte) 0x01;
    public static final byte ASCII_STX = (byte) 0x02;
    public static final byte ASCII_ETX = (byte) 0x03;
    public static final byte ASCII_EOT = (byte) 0x04;
    public static final byte ASCII_ENQ = (byte) 0x05;
    public static final byte ASCII_ACK = (byte) 0x06;
    public static final byte ASCII_BEL = (byte) 0x07;
    public static final byte ASCII_BS = (byte) 0x08;
    public static final byte ASCII_TAB = (byte) 0x09;              // '\t'
    public static final byte ASCII_LF = (byte) 0x0A;
    public static final byte ASCII_LF_ALT = (byte) 0x0A;
    public static final byte ASCII_VT = (byte) 0x0B;
    public static final byte ASCII_FF = (byte) 0x0C;
    public static final byte ASCII_CR = (byte) 0x0D;
    public static final byte ASCII_SO = (byte) 0x0E;
    public static final byte ASCII_SI = (byte) 0x0F;
    public static final byte ASCII_DLE = (byte) 0x10;
    public static final byte ASCII_DC1 = (byte) 0x11;
    public static final byte ASCII_DC1_ALT = (byte) 0x11;
    public static final byte ASCII_DC2 = (byte) 0x12;
    public static final byte ASCII_DC3 = (byte) 0x13;
    public static final byte ASCII_DC3_ALT = (byte) 0x13;
    public static final byte ASCII_DC4 = (byte) 0x14;
    public static final byte ASCII_NAK = (byte) 0x15;
    public static final byte ASCII_SYN = (byte) 0x16;
    public static final byte ASCII_ETB = (byte) 0x17;
    public static final byte ASCII_CAN = (byte) 0x18;
    public static final byte ASCII_EM = (byte) 0x19;
    public static final byte ASCII_SUB = (byte) 0x1A;
    public static final byte ASCII_ESC = (byte) 0x1B;
    public static final byte ASCII_FS = (byte) 0x1C;
    public static final byte ASCII_GS = (byte) 0x1D;
    public static final byte ASCII_RS = (byte) 0x1E;
    public static final byte ASCII_US = (byte) 0x1F;
    // == space / delete ==
    public static final byte ASCII_SPACE = (byte) 0x20;
    public static final byte ASCII_SPACE_ALT = (byte) 0x20;
    public static final byte ASCII_DEL = (byte) 0x7F;

    public static int asciiLetterIndex(char letter) {
        letter |= ('a' ^ 'A');  // positive for c in [A-Za-z]
        return (char) (letter - 'a');  // [0,25] for c in [A-Za-z]
    }

    public static boolean isUpperAscii(char c) {
        return (c >= 'A') && (c <= 'Z');
    }

    public static boolean isLowerAscii(char c) {
        return (c >= 'a') && (c <= 'z');
    }

    public static char toUpperChar(char c) {
        return isLowerAscii(c) ? (char) ('A' + (c - 'a')) : c;
    }

    public static String toUpperCase(CharSequence sequence) {
        if (sequence instanceof String) {
            return toUpperCaseString((String) sequence);
        }
        int length = sequence.length();
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = toUpperChar(sequence.charAt(i));
        }
        return String.valueOf(chars);
    }

    public static String toUpperCaseString(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char matched = str.charAt(i);
            if (isLowerAscii(matched)) {
                char[] chars = str.toCharArray();
                for (; i < length; i++) {
                    matched = chars[i];
                    if (isLowerAscii(matched)) {
                        chars[i] = (char) (matched ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return str;
    }

    public static String toLowerCase(CharSequence sequence) {
        if (sequence instanceof String) {
            return toLowerCaseString((String) sequence);
        }
        int length = sequence.length();
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = toLowerChar(sequence.charAt(i));
        }
        return String.valueOf(chars);
    }

    public static String toLowerCaseString(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char matched = str.charAt(i);
            if (isUpperAscii(matched)) {
                char[] chars = str.toCharArray();
                // Match found; convert remaining characters.
                for (; i < length; i++) {
                    matched = chars[i];
                    if (isUpperAscii(matched)) {
                        chars[i] = (char) (matched ^ 0x20);
                    }
                }
                return String.valueOf(chars);
            }
        }
        return str;
    }

    public static String truncateWithIndicator(CharSequence sequence, int maxLength, String indicator) {
        com.google.common.base.Preconditions.checkNotNull(sequence);
        int truncationIndicatorLen = maxLength - indicator.length();
        com.google.common.base.Preconditions.checkArgument(truncationIndicatorLen >= 0,
                "maxLength (%s) must be >= length of the truncation indicator (%s)",
                maxLength,
                indicator.length());

        if (sequence.length() <= maxLength) {
            String sitz = sequence.toString();
            if (sitz.length() <= maxLength) {
                return sitz;
            }
            sequence = sitz;
        }
        return new StringBuilder(maxLength).append(sequence, 0, truncationIndicatorLen).append(indicator).toString();
    }

    public static char toLowerChar(char c) {
        return isUpperAscii(c) ? (char) ('a' + (c - 'A')) : c;    // Adds lower case bit 0x20
    }

    public static boolean equalsIgnoreAsciiCase(CharSequence sequence1, CharSequence sequence2) {
        int charSequenceLen = sequence1.length();
        if (sequence1 == sequence2) {
            return true;
        }
        if (charSequenceLen != sequence2.length()) {
            return false;
        }
        for (int i = 0; i < charSequenceLen; i++) {
            char charSequence1Char = sequence1.charAt(i);
            char charSequence2Char = sequence2.charAt(i);

            if (charSequence1Char != charSequence2Char) {
                int charSequence1CharLetterIndex = asciiLetterIndex(charSequence1Char);
                if (charSequence1CharLetterIndex >= 26 || charSequence1CharLetterIndex != asciiLetterIndex(charSequence2Char)) {
                    return false;
                }
            }
        }
        return true;
    }

}

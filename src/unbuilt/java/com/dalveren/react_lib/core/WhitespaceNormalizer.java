/*
 * String component that turns tab, line feed and carriage return into spaces in stripControlChars
 * and returns text unchanged from reverse.
 */
package com.dalveren.react_lib.core;

public final class WhitespaceNormalizer extends Component<String, String> {
    @Override
    public String reverse(String str) {
        return str;
    }

    @Override
    public String stripControlChars(String str) {
        int strPos;
        // Scans from the end for the last such character; if there is none, and for null or empty
        // input, the same string is returned without copying. Otherwise a copy is changed from
        // that point down, so "a\tb\n" becomes "a b " at the same length.
        if (str != null && (strPos = str.length() - 1) >= 0) {
            while (strPos >= 0 && !isControlChar(str.charAt(strPos))) {
                strPos--;
            }
            if (strPos < 0) {
                return str;
            }
            char[] chars = str.toCharArray();
            chars[strPos] = ' ';
            for (int strPos2 = strPos - 1; strPos2 >= 0; strPos2--) {
                if (isControlChar(chars[strPos2])) {
                    chars[strPos2] = ' ';
                }
            }
            return new String(chars);
        }
        return str;
    }

    public static boolean isControlChar(char ch) {
        // True only for tab, line feed and carriage return; other control characters below space
        // stay as they are.
        return ch < ' ' && (ch == '\t' || ch == '\n' || ch == '\r');
    }
}

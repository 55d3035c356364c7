/*
 * Wraps and unwraps strings with TextScanner subclasses that convert each leading character
 * through convertChar, except possibly the very first one. Two flags decide whether that first
 * character is converted: wrap uses escapeAllChars and unwrap uses escapeAllCharsFlag. Each call
 * builds a fresh scanner, so the first-character state never carries over between strings.
 */
package com.dalveren.react_lib.core;

/**
 * Converts text with {@link TextScanner}s whose handling of the first leading character
 * depends on the given flags.
 */
public class FlagEscaper implements TextTransformer {
    public final boolean escapeAllChars;
    public final boolean escapeAllCharsFlag;

/**
 * The first argument sets escapeAllCharsFlag, which is used by unwrap, and the second sets
 * escapeAllChars, which is used by wrap.
 */
public FlagEscaper(
            boolean escapeAllCharsFlag, boolean escapeAllChars) {
        this.escapeAllChars = escapeAllChars;
        this.escapeAllCharsFlag = escapeAllCharsFlag;
    }

    @Override
    public String wrap(String value) {
        // A null input returns null without creating a scanner.
        return value != null ? new FirstCharEscaper(value).process() : null;
    }

    @Override
    public String unwrap(String value) {
        return value != null ? new AllCharEscaper(value).process() : null;
    }

    public class FirstCharEscaper
            extends
                TextScanner {
        public boolean hasSeenChar;

        public FirstCharEscaper(String value) {
            super(value);
        }

        @Override
        public void appendChars(char[] in, int offset, int length) {
            output.append(in, offset, length);
        }

        @Override
        public void processLeadingChar(char[] chars, int start, int length) {
            // The very first leading character is only converted when the flag is set.
            if (escapeAllChars || hasSeenChar) {
                // With escapeAllChars false, the first leading character of "ab" stays as it is
                // and every later one passes through convertChar.
                chars[start] = convertChar(chars[start]);
            }
            hasSeenChar = true;
        }

    }

    public class AllCharEscaper extends FirstCharEscaper {
        /**
         * This field hides the parent's hasSeenChar, and the override below reads and writes only
         * this one.
         */
        public boolean hasSeenChar;

        public AllCharEscaper(String value) {
            super(value);
        }

        @Override
        public void processLeadingChar(char[] chars, int start, int length) {
            // Same rule as the parent, but the very first character is governed by
            // escapeAllCharsFlag.
            if (escapeAllCharsFlag || hasSeenChar) {
                chars[start] = convertChar(chars[start]);
            }
            hasSeenChar = true;
        }

    }

}

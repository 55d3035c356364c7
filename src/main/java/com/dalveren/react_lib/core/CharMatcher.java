/*
 * Matches either a character or a literal string at a position in a char array, and reports how
 * many chars matched, with 0 meaning no match. The factory methods pick the cheapest subclass for
 * the input. Empty input gets the shared NONE instance, one char gets a direct comparison, and
 * several chars get a sorted set that is searched by binary search. The shared constants are
 * stateless and reused across calls.
 */
package com.dalveren.react_lib.core;

import java.util.Arrays;

public abstract class CharMatcher {
    public static final CharMatcher COMMA = new SingleCharMatcher(',');
    public static final CharMatcher TAB = new SingleCharMatcher('\t');
    public static final CharMatcher SPACE = new SingleCharMatcher(' ');
    public static final CharMatcher WHITESPACE = new CharSetMatcher(" \t\n\r\f".toCharArray());
    /**
     * Matches every char at or below ' ' (codes 0 to 32), so it covers the space and all ASCII
     * control chars, which is wider than WHITESPACE.
     */
    public static final CharMatcher CONTROL = new WhitespaceMatcher();
    public static final CharMatcher SINGLE_QUOTE = new SingleCharMatcher('\''); // 单引号
    public static final CharMatcher DOUBLE_QUOTE = new SingleCharMatcher('\"'); // 双引号
    public static final CharMatcher QUOTES = new CharSetMatcher("'\"".toCharArray()); // 引号
    public static final CharMatcher NONE = new NoneMatcher();

    /**
     * Returns how many chars match starting at pos, or 0. Of the shown subclasses only
     * StringMatcher reads end, and none reads start. The single-char matchers read data[pos]
     * directly, so pos must be a valid index.
     */
    public abstract int matchAt(char[] data, int pos, int start, int end);

    /**
     * Uses the whole array as bounds. For example, a two-char string at pos 3 of a 4-char array
     * gives 3 + 2 > 4, so the result is 0.
     */
    public int matchesAt(char[] data, int pos) {
        return matchAt(data, pos, 0, data.length);
    }

    public static CharMatcher matchString(String pattern) {
        // A pattern that StringUtils.isEmpty rejects falls back to NONE.
        if (StringUtils.isEmpty(pattern)) return none();
        return new StringMatcher(pattern);
    }

    public static CharMatcher anyOf(String pattern) {
        if (StringUtils.isEmpty(pattern)) return none();
        // A one-char pattern skips the sort and the binary search.
        if (pattern.length() == 1) return new SingleCharMatcher(pattern.charAt(0));
        return new CharSetMatcher(pattern.toCharArray());
    }

    public static CharMatcher anyOfChars(char... pattern) {
        // A null or empty vararg list yields NONE instead of an empty set.
        if (pattern == null || pattern.length == 0) return none();
        if (pattern.length == 1) return new SingleCharMatcher(pattern[0]);
        return new CharSetMatcher(pattern);
    }

    public static CharMatcher none() {
        return NONE;
    }

    public static CharMatcher space() {
        return SPACE;
    }

    public static CharMatcher whitespace() {
        return WHITESPACE;
    }

    public static CharMatcher tab() {
        return TAB;
    }

    public static CharMatcher ofChar(char letter) {
        return new SingleCharMatcher(letter);
    }

    public static CharMatcher control() {
        return CONTROL;
    }

    public static CharMatcher comma() {
        return COMMA;
    }

    public static CharMatcher quotes() {
        return QUOTES;
    }

    public static CharMatcher singleQuote() {
        return SINGLE_QUOTE;
    }

    public static CharMatcher doubleQuote() {
        return DOUBLE_QUOTE;
    }

    public static final class NoneMatcher extends CharMatcher {
        @Override
        public int matchAt(char[] data, int pos, int start, int end) {
            // Always reports zero chars matched, so it never matches.
            return 0;
        }
    }

    public static final class SingleCharMatcher extends CharMatcher {
        public final char ch;

        public SingleCharMatcher(char ch) {
            this.ch = ch;
        }

        @Override
        public int matchAt(char[] data, int pos, int start, int end) {
            return ch == data[pos] ? 1 : 0;
        }
    }

    public static final class CharSetMatcher extends CharMatcher {
        public final char[] sortedChars;

        public CharSetMatcher(char[] chars) {
            // Cloned before sorting so the caller's array keeps its order. binarySearch needs this
            // sorted copy, and duplicate chars do no harm.
            sortedChars = chars.clone();
            Arrays.sort(sortedChars);
        }

        @Override
        public int matchAt(char[] data, int pos, int start, int end) {
            return Arrays.binarySearch(sortedChars, data[pos]) >= 0 ? 1 : 0;
        }
    }

    public static final class StringMatcher extends CharMatcher {
        public final char[] chars;

        public StringMatcher(String str) {
            chars = str.toCharArray();
        }

        @Override
        public int matchAt(char[] data, int pos, int start, int end) {
            int matchLen = chars.length;
            // Refuses a match that would run past end. For example, a 3-char pattern at pos 8 with
            // end 10 gives 11 > 10, so the result is 0 and data is never read out of range.
            if (pos + matchLen > end) {
                return 0;
            }
            for (int i = 0; i < chars.length; i++) {
                if (chars[i] != data[pos]) {
                    return 0;
                }
                // Only the local pos advances, so the caller's position is unchanged.
                pos++;
            }
            // Returning the full length lets a caller skip past the matched text.
            return matchLen;
        }
    }

    public static final class WhitespaceMatcher extends CharMatcher {
        @Override
        public int matchAt(char[] data, int pos, int start, int end) {
            return data[pos] <= ' ' ? 1 : 0;
        }
    }
}

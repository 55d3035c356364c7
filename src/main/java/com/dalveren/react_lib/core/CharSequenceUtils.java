/*
 * Static helpers that search, compare, copy and slice any CharSequence. When the input is a
 * String, each helper passes the work to String's own method. Otherwise it walks the characters by
 * index and applies the same bounds rules, so callers get the same result for either kind of
 * input.
 */
package com.dalveren.react_lib.core;

public class CharSequenceUtils {
    public static final int NOT_FOUND = -1;

    /**
     * A String returns its own copy of its chars. Any other sequence is copied one charAt at a
     * time into a new array of its length.
     */
    public static char[] toCharArray(CharSequence cs) {
        if (cs instanceof String) {
            return ((String)cs).toCharArray();
        } else {
            int sz = cs.length();
            char[] array = new char[cs.length()];

            for(int i = 0; i < sz; ++i) {
                array[i] = cs.charAt(i);
            }

            return array;
        }
    }

    /**
     * A negative start is treated as 0, and a start at or past the end finds nothing, as
     * String.indexOf does. Returns -1 (NOT_FOUND) when there is no match.
     */
    public static int indexOfChar(CharSequence cs, int searchChar, int start) {
        if (cs instanceof String) {
            return ((String)cs).indexOf(searchChar, start);
        } else {
            int sz = cs.length();
            if (start < 0) {
                start = 0;
            }

            for(int i = start; i < sz; ++i) {
                if (cs.charAt(i) == searchChar) {
                    return i;
                }
            }

            return -1;
        }
    }

    /**
     * Searches backward from start. A negative start gives -1, and a start past the end is clamped
     * to the last index. For an empty sequence the clamp gives -1, so the loop never runs and -1
     * is returned.
     */
    public static int lastIndexOfChar(CharSequence cs, int searchChar, int start) {
        if (cs instanceof String) {
            return ((String)cs).lastIndexOf(searchChar, start);
        } else {
            int sz = cs.length();
            if (start < 0) {
                return -1;
            } else {
                if (start >= sz) {
                    start = sz - 1;
                }

                for(int i = start; i >= 0; --i) {
                    if (cs.charAt(i) == searchChar) {
                        return i;
                    }
                }

                return -1;
            }
        }
    }

    public static boolean regionMatches(CharSequence cs, boolean ignoreCase, int thisStart, CharSequence substring, int start, int length) {
        if (cs instanceof String && substring instanceof String) {
            return ((String)cs).regionMatches(ignoreCase, thisStart, (String)substring, start, length);
        } else {
            int index1 = thisStart;
            int index2 = start;

            // A region outside either sequence returns false, as the String path does.
            if (thisStart < 0 || start < 0 || thisStart > (long) cs.length() - length || start > (long) substring.length() - length) {
                return false;
            }
            // A negative length passes the bounds check and skips this loop, so the result is
            // true, as with String.regionMatches. Example: a length of 4 from thisStart 2 on a
            // sequence of 5 chars fails the check because 2 > 5 - 4.
            for(int tmpLen = length; tmpLen > 0; --tmpLen) {
                char c1 = cs.charAt(index1++);
                char c2 = substring.charAt(index2++);
                if (c1 != c2) {
                    if (!ignoreCase) {
                        return false;
                    }

                    // Both the upper- and lowercase forms are compared, because some characters
                    // match in only one of the two forms.
                    if (Character.toUpperCase(c1) != Character.toUpperCase(c2) && Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                        return false;
                    }
                }
            }

            return true;
        }
    }

    /**
     * Returns null for null input. Otherwise start goes straight to subSequence, which keeps
     * everything from start to the end.
     */
    public static CharSequence subSequenceFrom(CharSequence cs, int start) {
        return cs == null ? null : cs.subSequence(start, cs.length());
    }
    /**
     * Both arguments are turned into Strings, so the bounds rules for start are those of
     * String.indexOf.
     */
    public static int indexOfString(CharSequence cs, CharSequence searchChar, int start) {
        String s = cs.toString();
        String s1 = searchChar.toString();
        return s.indexOf(s1, start);
    }
    /**
     * String.lastIndexOf returns the last match that begins at or before start.
     */
    public static int lastIndexOfString(CharSequence cs, CharSequence searchChar, int start) {
        String s = cs.toString();
        String s1 = searchChar.toString();
        return s.lastIndexOf(s1, start);
    }
}

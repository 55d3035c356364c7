/*
 * Static helpers: camelCase to UPPER_SNAKE_CASE conversion, first-letter capitalisation, and a
 * null-or-empty test.
 */
package com.dalveren.react_lib.core;

public class StringUtils {
    public static String toUpperSnakeCase(String text) {
        StringBuilder stringBuilder = new StringBuilder(text);
        int start = 0;
        // Text containing a space is only uppercased, with no underscores added.
        if (!text.contains(" ")) {
            for (int i = 0; i < text.length(); i++) {
                if (Character.isUpperCase(text.charAt(i))) {
                    // start counts earlier insertions, shifting each later index right by one.
                    stringBuilder.insert(i + start, "_");
                    start++;
                }
            }
        }

        String result = stringBuilder.toString().toUpperCase();
        // A leading capital yields a leading underscore, which is dropped: FooBar becomes
        // _Foo_Bar, then FOO_BAR.
        return result.startsWith("_") ? result.substring(1) : result;
    }

    public static String capitalize(String s) {
        if (isEmpty(s)) {
            // Returns null, not the input, for both null and empty strings.
            return null;
        }
        char[] arr = s.toCharArray();
        if (Character.isUpperCase(arr[0])) {
            return s;
        }
        return Character.toUpperCase(arr[0]) + s.substring(1);
    }

    public static boolean isEmpty(String str) {
        return str == null || "".equals(str);
    }

}

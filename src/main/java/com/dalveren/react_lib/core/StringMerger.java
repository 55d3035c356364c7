package com.dalveren.react_lib.core;

public final class StringMerger {

    /**
     * Alternates the characters of both strings, starting with the first one. The first string
     * must be as long as the second one or exactly one character longer.
     */
    public static String interleave(String str1, String str2) {
        // Only equal lengths or a first string one character longer pass; anything else throws
        // before building.
        int difference = str1.length() - str2.length();
        if (difference < 0 || difference > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }

        StringBuilder initializer = new StringBuilder(str1.length() + str2.length());

        for (int i = 0; i < str1.length(); ++i) {

            initializer.append(str1.charAt(i));

            // When the first string is longer, the second runs out on the last pass, so "ab" and
            // "c" give "acb".
            if (str2.length() > i) {
                initializer.append(str2.charAt(i));
            }
        }

        return initializer.toString();
    }

}

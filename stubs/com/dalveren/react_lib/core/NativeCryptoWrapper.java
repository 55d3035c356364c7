// Stand-in for the app's native string library behind GAStringMethods and the encrypted fetch
// (JNI; cannot load on the JVM). It decodes and encrypts nothing: hidden or encrypted text passes
// through unchanged. The plain string functions (match, replace, split, substring, case) run in Java.
package com.dalveren.react_lib.core;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class NativeCryptoWrapper {
    private NativeCryptoWrapper() {
    }

    public static char[] encodeToChars(String s) { return s.toCharArray(); }
    public static String convertString(String s) { return s; }
    public static String combineSegments(String[] segments, int[] flags) { return String.join("", segments); }
    public static String processWithIterations(String cipher, String separator, int step) { return cipher; }
    public static String specificEncryptJson(String json, String key, String from, String to) { return json; }
    public static String decryptStringChecked(String s) { return s.isEmpty() ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1); }
    public static int computeInt(String s) { return s.length(); }
    public static boolean secureEquals(String rx, String target) { return Pattern.compile(rx).matcher(target).matches(); }
    public static boolean compareDigest(String txt, String exp) { return Pattern.compile(exp).matcher(txt).find(); }
    public static String processWithOffset(String s, int start) { return s.substring(start); }
    public static String processRange(String s, int start, int end) { return s.substring(start, end); }
    public static String encryptString(String s) { return s.toUpperCase(); }

    public static String processWithTwoKeys(String target, String search, String replacement, boolean global) {
        Matcher m = Pattern.compile(search).matcher(target);
        return global ? m.replaceAll(replacement) : m.replaceFirst(replacement);
    }

    public static String[] splitByDelimiter(String s, String separator, boolean escaped) {
        return s.split(escaped ? separator : Pattern.quote(separator), -1);
    }

    /** Row i: the start indexes of str in items[i]. */
    public static int[][] toIntMatrix(String[] items, String str) {
        int[][] rows = new int[items.length][];
        for (int i = 0; i < items.length; i++) {
            List<Integer> found = new ArrayList<>();
            for (int at = str.isEmpty() ? -1 : items[i].indexOf(str); at >= 0; at = items[i].indexOf(str, at + 1)) {
                found.add(at);
            }
            rows[i] = found.stream().mapToInt(Integer::intValue).toArray();
        }
        return rows;
    }
}

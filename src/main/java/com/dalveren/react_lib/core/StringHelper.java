/*
 * Null-tolerant String helpers that branch on PREFIX. Helpers whose input starts with it call
 * AesDecryptorV2, and the rest use the plain String operation. The char-array helpers share
 * concatArrays and wipeChars, which overwrite arrays after use, so a caller must not read an array
 * once it has been passed in. replaceSegment puts a value in place of a marker: it splits the text
 * around the marker and joins prefix, value and suffix through concatArrays.
 */
package com.dalveren.react_lib.core;

import java.nio.charset.StandardCharsets;

import kotlin.text.StringsKt;

import android.text.TextUtils;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

/**
 * Most helpers first check for PREFIX and send such values to AesDecryptorV2. Other strings
 * get the plain String operation, and null or empty input returns an empty or false result instead
 * of throwing.
 */
public class StringHelper {


    /**
     * Computed once, when the class is initialized, from NativeCipher.applyKey.
     */
    public static final String PREFIX = NativeCipher.applyKey("BBF6A2D6A1FE", "uvwvwvuwv");

    /**
     * Null and empty input give false, so every helper's later empty check is what handles null.
     */
    public static boolean isPrefixed(String str) {
        if (TextUtils.isEmpty(str)) return false;
        return str.startsWith(PREFIX);
    }

    @NotNull
    public static char[] toCharsSafe(String str) {
        if (isPrefixed(str)) {
            char[] out = AesDecryptorV2.encodeToChars(str);
            return out;
        }
        // The PREFIX branch must come first because the empty check cannot tell prefixed strings
        // apart.
        if (TextUtils.isEmpty(str)) return new char[0];
        return str.toCharArray();
    }

    public static String trimSafe(String str) {
        if (isPrefixed(str)) {
            return AesDecryptorV2.decryptStringChecked(str);
        }
        if (TextUtils.isEmpty(str)) return "";
        // Java's trim, then Kotlin's (which also drops Unicode whitespace).
        return StringsKt.trim(str.trim()).toString();
    }

    public static boolean matchesPattern(String str, String regex) {
        if (isPrefixed(str)) {
            return AesDecryptorV2.verifyPair(str, regex);
        }
        if (TextUtils.isEmpty(str)) return false;
        // String.matches must match the whole string, so "abc" against "b" gives false.
        return str.matches(regex);
    }

    public static boolean containsSafe(String str, String value) {
        if (isPrefixed(str)) {
            // The value is wrapped between two applyKey fragments before verifyPair checks it.
            return AesDecryptorV2.verifyPair(str, NativeCipher.applyKey("5B5F", "uuuwwuvuu") + value + NativeCipher.applyKey("585D", "vwvuvvvvu"));
        }
        if (TextUtils.isEmpty(str)) return false;
        return str.contains(value);
    }

    public static int lengthOf(String str) {
        if (isPrefixed(str)) {
            int len = AesDecryptorV2.computeInt(str);
            return len;
        }
        return TextUtils.isEmpty(str) ? 0 : str.length();
    }

    public static char[] toCharArraySafe(String str) {
        if (isPrefixed(str)) {
            char[] arr = AesDecryptorV2.encodeToChars(str);
            return arr;
        }
        return TextUtils.isEmpty(str) ? new char[0] : str.toCharArray();
    }

    public static String substringFrom(String str, int start) {
        if (isPrefixed(str)) {
            return AesDecryptorV2.processWithOffset(str, start);
        }
        // Non-empty input follows String.substring, so "hello" from 2 gives "llo", and an
        // out-of-range start throws.
        return TextUtils.isEmpty(str) ? "" : str.substring(start);
    }

    public static String substringRange(String str, int start, int end) {
        if (isPrefixed(str)) {
            return AesDecryptorV2.processRange(str, start, end);
        }
        return TextUtils.isEmpty(str) ? "" : str.substring(start, end);
    }

    public static String toUpperSafe(String str) {
        if (isPrefixed(str)) {
            return AesDecryptorV2.encryptString(str);
        }
        return TextUtils.isEmpty(str) ? "" : str.toUpperCase();
    }

    public static String normalize(String str) {
        if (isPrefixed(str)) {
            return AesDecryptorV2.md5Hex(str);
        }
        // Non-prefixed input, including null and empty, goes straight to HashUtils.getMd5, with no
        // empty check here.
        return HashUtils.getMd5(str);
    }

    public static byte[] getBytesSafe(String str) {
        if (isPrefixed(str)) {
            return AesDecryptorV2.sha256Bytes(str);
        }
        // This helper has no empty or null guard. An empty string gives an empty array, and null
        // throws NullPointerException.
        return str.getBytes(StandardCharsets.UTF_8);
    }

    public static boolean startsWithSafe(String str, String prefix) {
        if (isPrefixed(str)) {
            // Like containsSafe, the prefix is wrapped in applyKey fragments, different ones here,
            // before verifyPair.
            return AesDecryptorV2.verifyPair(str, NativeCipher.applyKey("28", "vwvvwwuuw") + prefix + NativeCipher.applyKey("5E5B5D5E", "vuwwvwvvv"));
        }
        return TextUtils.isEmpty(str) ? false : str.startsWith(prefix);
    }


    public static char[] concatToChars(String prefix, String suffix) {
        if (!isPrefixed(prefix) && !isPrefixed(suffix)) {
            // Plain Java concatenation, so a null half becomes the text "null".
            return (prefix + suffix).toCharArray();
        }
        // At least one half is prefixed, so each half goes through toCharsSafe and a null or empty
        // half contributes nothing.
        char[] a = toCharsSafe(prefix);
        char[] b = toCharsSafe(suffix);
        return concatArrays(a, b);
    }

    @NotNull
    public static char[] concatArrays(@NotNull char[] a, @NotNull char[] b) {
        // The result owns fresh storage. Both inputs are then overwritten, so ['a','b'] and ['c']
        // give ['a','b','c'], and the inputs become all '0'.
        char[] result = new char[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);

        // Wipe both input arrays
        wipeChars(b);
        wipeChars(a);
        return result;
    }

    public static void wipeChars(char[] arr) {
        if (arr == null || arr.length == 0) return;
        // Fills with the character '0', not the NUL character.
        Arrays.fill(arr, '0');
    }

    public static void wipeBytes(byte[] arr) {
        if (arr == null || arr.length == 0) return;
        Arrays.fill(arr, (byte) 0);
    }

    public static boolean isFeatureEnabled() {
        ServiceLocator2 locator = ServiceLocator2.getInstance();
        ConditionCheck conditionCheck = locator.get(ConditionCheck.class);
        // False when the locator has no ConditionCheck registered, so callers never see a null
        // dereference here.
        return conditionCheck != null && conditionCheck.isReady();
    }

    @Deprecated
    public static String toPlainText(String str) {
        if (isPrefixed(str)) {
            char[] decoded = AesDecryptorV2.encodeToChars(str);
            return new String(decoded);
        }
        // Non-prefixed input, including null, is returned unchanged.
        return str;
    }

    public static int indexOfSafe(String str, char ch) {
        // indexOf() that also handles prefixed values
        // Handles null/empty and returns -1 if not found
        if (isPrefixed(str)) {
            char[] arr = AesDecryptorV2.encodeToChars(str);
            // Records the first match only, so "abca" searched for 'a' gives 0. The index stays -1
            // if the decoded array is null or empty.
            int index = -1;
            if (arr != null && arr.length != 0) {
                for (int i = 0; i < arr.length; i++) {
                    if (arr[i] == ch) {
                        index = i;
                        break;
                    }
                }
            }
            // The decoded array is wiped before returning, whether or not a match was found.
            wipeChars(arr);
            return index;
        }
        return TextUtils.isEmpty(str) ? -1 : str.indexOf(ch);
    }

    public static char[] replaceSegment(String str, String value) {
        // Empty input
        if (TextUtils.isEmpty(str)) return new char[0];

        // Required marker check
        String marker = NativeCipher.applyKey("50465105", "uwuvwvvuv");
        if (!str.contains(marker)) {
            return str.toCharArray();
        }

        // The whole string is the marker
        if (str.equals(marker)) {
            return StringHelper.toCharArraySafe(value);
        }

        // Splits on a pattern that is separate from the marker string. Only parts[0] and parts[1]
        // are used, so any later parts are dropped.
        String[] parts = str.split(NativeCipher.applyKey("5344295306", "vuuwuuwuv"));
        if (parts == null || parts.length == 0) {
            return str.toCharArray();
        }

        // Both start empty, so when there is a single part and no trailing marker, the result is
        // just the value.
        char[] prefix = new char[]{};
        char[] suffix = new char[]{};

        // With a trailing marker, the text before the split point becomes the prefix and there is
        // no suffix.
        if (str.endsWith(marker)) {
            prefix = parts[0].toCharArray();
        } else if (parts.length >= 2) {
            prefix = parts[0].toCharArray();
            suffix = parts[1].toCharArray();
        }

        // Builds prefix + value + suffix. concatArrays wipes the prefix and value arrays, and
        // those arrays are fresh copies, so str and value themselves are untouched.
        char[] tmp = concatArrays(prefix, StringHelper.toCharArraySafe(value));
        return concatArrays(tmp, suffix);
    }
}

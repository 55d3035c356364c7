package com.dalveren.react_lib.core;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Null-safe helpers to convert between strings and bytes.
 * Lookups by charset name wrap an {@link UnsupportedEncodingException} in an {@link IllegalStateException}.
 */
public class StringCodec {

    /**
     * Reads one of the app's hidden strings (an encoded literal and its key) through NativeCipher.
     */
    public static String decode(final String encoded, final String key) {
        return NativeCipher.applyKey(encoded, key);
    }


    /**
     * Null in, null out. Bytes malformed for the charset decode to U+FFFD instead of throwing.
     */
    public static String toString(final byte[] a, final Charset charset) {
        return a == null ? null : new String(a, charset);
    }

    public static ByteBuffer toByteBuffer(String data, final Charset charset) {
        // Null in, null out. The buffer wraps a new encoded array at position 0, with its limit at
        // the array length.
        return data == null ? null : ByteBuffer.wrap(data.getBytes(charset));
    }

    /**
     * Compares characters, so a String and a StringBuilder holding the same text are equal. Two
     * nulls are equal; one null is not.
     */
    public static boolean contentEquals(final CharSequence cs1, final CharSequence cs2) {
        if (cs1 == cs2) {
            return true;
        }
        if (cs1 == null || cs2 == null) {
            return false;
        }
        // Two Strings go straight to String.equals.
        if (cs1 instanceof String && cs2 instanceof String) {
            return cs1.equals(cs2);
        }
        // Different lengths can never match, and equal lengths let the region compare cover all of
        // cs1.
        if (cs1.length() != cs2.length()) {
            return false;
        }

        // With equal lengths, this compares every character from index 0 in both sequences.
        return RegionMatchUtil.regionMatches(cs1, false, 0, cs2, 0, cs1.length());
    }

    /**
     * Turns the checked exception into an unchecked one whose message starts with the charset
     * name.
     */
    public static IllegalStateException wrapEncodingException(final String charsetName, final UnsupportedEncodingException e) {
        return new IllegalStateException(charsetName + ": " + e);
    }

    /**
     * Null data gives null. An unknown charset name throws IllegalStateException; a null name with
     * non-null data throws NullPointerException.
     */
    public static byte[] getBytesWithCharsetName(String data, String charset) {
        if (data == null) {
            return null;
        }
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            throw wrapEncodingException(charset, e);
        }
    }

    /**
     * Null data gives null. An unknown charset name throws IllegalStateException; a null name with
     * non-null data throws NullPointerException.
     */
    public static String toStringWithCharsetName(byte[] data, String charset) {
        if (data == null) {
            return null;
        }
        try {
            return new String(data, charset);
        } catch (UnsupportedEncodingException e) {
            throw wrapEncodingException(charset, e);
        }
    }

    /**
     * Encodes the contents of a {@code String} using UTF-8.
     * <p>
     * Same as calling {@link String#getBytes(Charset) String.getBytes(StandardCharsets.UTF_8)}.
     * </p>
     * <p>
     * This is a convenience method to enable working with {@code Charset} instead of
     * the string-based {@link Charset} lookup (which may throw a checked exception).
     * </p>
     *
     * @param string the {@code String} to encode, may be {@code null}
     * @return the encoded string, or {@code null} if the input was {@code null}
     */
    public static byte[] getUtf8Bytes(final String string) {
        return getBytes(string, StandardCharsets.UTF_8);
    }

    /**
     * Encodes the contents of a {@code String} using UTF-16.
     * <p>
     * Same as calling {@link String#getBytes(Charset) String.getBytes(StandardCharsets.UTF_16)}.
     * </p>
     * <p>
     * This is a convenience method to enable working with {@code Charset} instead of
     * the string-based {@link Charset} lookup (which may throw a checked exception).
     * </p>
     *
     * @param string the {@code String} to encode, may be {@code null}
     * @return the encoded string, or {@code null} if the input was {@code null}
     */
    public static byte[] getUtf16Bytes(final String string) {
        // UTF-16 output starts with a big-endian byte-order mark: "A" gives FE FF 00 41, four
        // bytes.
        return getBytes(string, StandardCharsets.UTF_16);
    }

    /**
     * Encodes the contents of a {@code String} using ISO-8859-1.
     * <p>
     * Same as calling {@link String#getBytes(Charset) String.getBytes(StandardCharsets.ISO_8859_1)}.
     * </p>
     * <p>
     * This is a convenience method to enable working with {@code Charset} instead of
     * the string-based {@link Charset} lookup (which may throw a checked exception).
     * </p>
     *
     * @param string
     *            the {@code String} to encode, may be {@code null}
     * @return the encoded string, or {@code null} if the input was {@code null}
     */
    public static byte[] getLatin1Bytes(final String string) {
        // Characters above U+00FF become '?': "é" gives E9, "€" gives 3F.
        return getBytes(string, StandardCharsets.ISO_8859_1);
    }

    /**
     * Encodes the contents of a {@code String} using US-ASCII.
     * <p>
     * Same as calling {@link String#getBytes(Charset) String.getBytes(StandardCharsets.US_ASCII)}.
     * </p>
     * <p>
     * This is a convenience method to enable working with {@code Charset} instead of
     * the string-based {@link Charset} lookup (which may throw a checked exception).
     * </p>
     *
     * @param string the {@code String} to encode, may be {@code null}
     * @return the encoded string, or {@code null} if the input was {@code null}
     */
    public static byte[] getAsciiBytes(final String string) {
        // Anything outside 0–127 becomes '?', so "café" gives 63 61 66 3F.
        return getBytes(string, StandardCharsets.US_ASCII);
    }

    /**
     * Constructs a new {@code String} by decoding the specified array of bytes using the ISO-8859-1 charset.
     *
     * @param bytes  The bytes to be decoded into characters, may be {@code null}
     * @return A new {@code String} decoded from the specified array of bytes using the ISO-8859-1 charset,
     *   or {@code null} if the input byte array was {@code null}.
     */
    public static String toLatin1String(final byte[] bytes) {
        // Every byte maps to exactly one char, so no byte is ever replaced.
        return toString(bytes, StandardCharsets.ISO_8859_1);
    }

    /**
     * Constructs a new {@code String} by decoding the specified array of bytes using the US-ASCII charset.
     *
     * @param bytes  The bytes to be decoded into characters, may be {@code null}
     * @return A new {@code String} decoded from the specified array of bytes using the US-ASCII charset,
     *   or {@code null} if the input byte array was {@code null}.
     */
    public static String toAsciiString(final byte[] bytes) {
        // Bytes 0x80 and above decode to U+FFFD.
        return toString(bytes, StandardCharsets.US_ASCII);
    }

    /**
     * Constructs a new {@code String} by decoding the specified array of bytes using the UTF-16BE charset.
     *
     * @param bytes       The bytes to be decoded into characters, may be {@code null}
     * @return A new {@code String} decoded from the specified array of bytes using the UTF-16BE charset,
     *   or {@code null} if the input byte array was {@code null}.
     */
    public static String toUtf16BeString(final byte[] bytes) {
        // Reads big-endian pairs with no byte-order mark: 00 41 gives "A". An odd trailing byte
        // decodes to U+FFFD.
        return toString(bytes, StandardCharsets.UTF_16BE);
    }

    /**
     * Constructs a new {@code String} by decoding the specified array of bytes using the UTF-16 charset.
     *
     * @param bytes       The bytes to be decoded into characters, may be {@code null}
     * @return A new {@code String} decoded from the specified array of bytes using the UTF-16 charset,
     *   or {@code null} if the input byte array was {@code null}.
     */
    public static String toUtf16String(final byte[] bytes) {
        // A leading FE FF or FF FE sets the byte order and is dropped; without one, big-endian is
        // assumed.
        return toString(bytes, StandardCharsets.UTF_16);
    }

    /**
     * Encodes the contents of a {@code String} using UTF-16BE.
     * <p>
     * Same as calling {@link String#getBytes(Charset) String.getBytes(StandardCharsets.UTF_16BE)}.
     * </p>
     * <p>
     * This is a convenience method to enable working with {@code Charset} instead of
     * the string-based {@link Charset} lookup (which may throw a checked exception).
     * </p>
     *
     * @param string the {@code String} to encode, may be {@code null}
     * @return the encoded string, or {@code null} if the input was {@code null}
     */
    public static byte[] getUtf16BeBytes(final String string) {
        // No byte-order mark is written: "A" gives 00 41.
        return getBytes(string, StandardCharsets.UTF_16BE);
    }

    /**
     * Encodes the contents of a {@code String} using UTF-16LE.
     * <p>
     * Same as calling {@link String#getBytes(Charset) String.getBytes(StandardCharsets.UTF_16LE)}.
     * </p>
     * <p>
     * This is a convenience method to enable working with {@code Charset} instead of
     * the string-based {@link Charset} lookup (which may throw a checked exception).
     * </p>
     *
     * @param string the {@code String} to encode, may be {@code null}
     * @return the encoded string, or {@code null} if the input was {@code null}
     */
    public static byte[] getUtf16LeBytes(final String string) {
        // No byte-order mark is written: "A" gives 41 00.
        return getBytes(string, StandardCharsets.UTF_16LE);
    }

    /**
     * Constructs a new {@code String} by decoding the specified array of bytes using the UTF-16LE charset.
     *
     * @param bytes       The bytes to be decoded into characters, may be {@code null}
     * @return A new {@code String} decoded from the specified array of bytes using the UTF-16LE charset,
     *   or {@code null} if the input byte array was {@code null}.
     */
    public static String toUtf16LeString(final byte[] bytes) {
        // Reads little-endian pairs: 41 00 gives "A".
        return toString(bytes, StandardCharsets.UTF_16LE);
    }

    /**
     * Encodes the contents of a {@code String} using {@link StandardCharsets#UTF_8}.
     * @param string the {@code String} to encode, may be {@code null}
     * @return wrapped encoded string, or {@code null} if the input was {@code null}
     */
    public static ByteBuffer toUtf8ByteBuffer(final String string) {
        // The buffer is ready to read, from position 0 up to the encoded length.
        return toByteBuffer(string, StandardCharsets.UTF_8);
    }

    /**
     * Constructs a new {@code String} by decoding the specified array of bytes using the UTF-8 charset.
     *
     * @param bytes       The bytes to be decoded into characters, may be {@code null}
     * @return A new {@code String} decoded from the specified array of bytes using the UTF-8 charset,
     *   or {@code null} if the input byte array was {@code null}.
     */
    public static String toUtf8String(final byte[] bytes) {
        // Malformed UTF-8 sequences decode to U+FFFD instead of throwing.
        return toString(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Encodes the contents of a {@code String} using the given charset.
     *
     * @param string the {@code String} to encode, may be {@code null}
     * @param charset the charset to encode with
     * @return the encoded string, or {@code null} if the input was {@code null}
     */
    public static byte[] getBytes(final String string, final Charset charset) {
        // Characters the charset cannot map become its replacement bytes rather than raising an
        // exception.
        return string == null ? null : string.getBytes(charset);
    }
}

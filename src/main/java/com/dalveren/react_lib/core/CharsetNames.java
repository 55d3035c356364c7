package com.dalveren.react_lib.core;

/**
 * Names of standard character encodings.
 *
 * <ul>
 * <li>{@code US-ASCII}
 * 	Seven-bit ASCII, a.k.a. {@code ISO646-US}, a.k.a. the Basic Latin block of the Unicode character set</li>
 * <li>{@code ISO-8859-1}   ISO Latin Alphabet No. 1, a.k.a. {@code ISO-LATIN-1}</li>
 * <li>{@code UTF-8}  Eight-bit UCS Transformation Format</li>
 * <li>{@code UTF-16BE}   Sixteen-bit UCS Transformation Format, big-endian byte order</li>
 * <li>{@code UTF-16LE}   Sixteen-bit UCS Transformation Format, little-endian byte order</li>
 * <li>{@code UTF-16} Sixteen-bit UCS Transformation Format, byte order identified by an optional byte-order mark</li>
 * </ul>
 */
public class CharsetNames {
    /**
     * Public constructor, although the class holds only constants. Every Java platform is required
     * to support these six charset names, so Charset.forName accepts them without throwing.
     */
    public CharsetNames() {
    }

    /**
     * Seven-bit ASCII, a.k.a. {@code ISO646-US}, a.k.a. the Basic Latin block of the Unicode character set.
     */
    public static final String US_ASCII = "US-ASCII";

    /**
     * ISO Latin Alphabet Number 1, a.k.a. {@code Latin-1}.
     */
    public static final String ISO_8859_1 = "ISO-8859-1";

    /**
     * Eight-bit UCS Transformation Format.
     */
    public static final String UTF_8 = "UTF-8";

    /**
     * Sixteen-bit UCS Transformation Format, big-endian byte order.
     */
    public static final String UTF_16BE = "UTF-16BE";

    /**
     * Sixteen-bit UCS Transformation Format, little-endian byte order.
     */
    public static final String UTF_16LE = "UTF-16LE";

    /**
     * Sixteen-bit UCS Transformation Format, byte order identified by an optional byte-order mark.
     */
    public static final String UTF_16 = "UTF-16";
}

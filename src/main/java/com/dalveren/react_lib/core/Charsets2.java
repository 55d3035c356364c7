/*
 * Resolves a Charset from a name or from an existing Charset, using the JVM default when given
 * null; the deprecated fields are plain aliases of the StandardCharsets constants.
 */
package com.dalveren.react_lib.core;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Charsets2 {

    @Deprecated
    public static final Charset ISO_8859_1 = StandardCharsets.ISO_8859_1;

    @Deprecated
    public static final Charset US_ASCII = StandardCharsets.US_ASCII;

    @Deprecated
    public static final Charset UTF_16 = StandardCharsets.UTF_16;

    @Deprecated
    public static final Charset UTF_16BE = StandardCharsets.UTF_16BE;

    @Deprecated
    public static final Charset UTF_16LE = StandardCharsets.UTF_16LE;

    @Deprecated
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    public static Charset charsetByName(final String charsetName) {
        // A non-null name goes straight to Charset.forName, which throws for an illegal or
        // unsupported name instead of falling back to the default.
        return charsetName == null ? Charset.defaultCharset() : Charset.forName(charsetName);
    }

    public static Charset charsetOrDefault(final Charset charset) {
        return charset != null ? charset : Charset.defaultCharset();
    }

}

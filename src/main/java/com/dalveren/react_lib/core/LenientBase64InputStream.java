/*
 * Wraps an input stream so bytes read through it are Base64-decoded, or encoded when doEncode is
 * true, using the commons-codec Base64 codec. The shorter constructors chain down to the full one,
 * defaulting to decoding, the standard alphabet and the lenient decoding policy.
 */
package com.dalveren.react_lib.core;

import java.io.InputStream;

import org.apache.commons.codec.CodecPolicy;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.BaseNCodec;
import org.apache.commons.codec.binary.BaseNCodecInputStream;

public class LenientBase64InputStream extends BaseNCodecInputStream {

    public LenientBase64InputStream(final InputStream in) {
        this(in, false);
    }

    public LenientBase64InputStream(final InputStream in, final boolean doEncode) {
        this(in, doEncode, false);
    }

    public LenientBase64InputStream(final InputStream in, final boolean doEncode, final boolean urlSafe) {
        this(in, doEncode, urlSafe, CodecPolicy.LENIENT);
    }

    public LenientBase64InputStream(final InputStream in, final boolean doEncode,
                              final boolean urlSafe, final CodecPolicy decodingPolicy) {
        // A line length of 0 means encoded output is not split into lines, so the chunk separator
        // is never inserted.
        super(in, new Base64(0, BaseNCodec.getChunkSeparator(), urlSafe, decodingPolicy), doEncode);
    }
}

package com.dalveren.react_lib.core;

import java.io.InputStream;

import org.apache.commons.codec.CodecPolicy;

public class LenientBase64InputStream extends CodecInputStream {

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
        super(in, new Base64Codec(urlSafe, decodingPolicy), doEncode);
    }
}

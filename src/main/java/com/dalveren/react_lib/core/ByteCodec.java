package com.dalveren.react_lib.core;

import android.util.Base64;

/** Base64 over bytes: tokens, key and PIN blocks travel as Base64 text without line breaks. */
public final class ByteCodec {
    private ByteCodec() {
    }

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}

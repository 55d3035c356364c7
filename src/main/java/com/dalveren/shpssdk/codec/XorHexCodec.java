package com.dalveren.shpssdk.codec;

import com.dalveren.react_lib.core.NativeCipher;

/**
 * Reads one of the risk SDK's hidden strings (an encoded literal and its key) through NativeCipher,
 * the app's reader of such strings.
 */
public final class XorHexCodec {

    private XorHexCodec() {
    }

    public static String decode(String encoded, String key) {
        return NativeCipher.applyKey(encoded, key);
    }

    public static String decodeXor(String encoded, String key) {
        return NativeCipher.applyKey(encoded, key);
    }
}

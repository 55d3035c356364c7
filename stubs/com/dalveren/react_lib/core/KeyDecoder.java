package com.dalveren.react_lib.core;

import android.content.Context;

/**
 * Stand-in for the native key decoder of the app's security library (JNI; it cannot load on the
 * JVM). The keys it would return are hidden in the app's resources; this stand-in decodes
 * nothing: every call answers null, so {@link BkeKeyManager} reports a key error and hands out "".
 */
public final class KeyDecoder {

    private KeyDecoder() {
    }

    public static String decodeString(Context context, boolean debug) {
        return null;
    }

    public static String decodeArray(String[] encoded, boolean debug) {
        return null;
    }
}

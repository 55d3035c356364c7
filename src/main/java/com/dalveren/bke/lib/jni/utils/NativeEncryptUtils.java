/*
 * Declares native methods served by the bkutils library, plus one Java method that logs an error
 * and reports a security event. The static block runs before any native method here is first
 * called, so the library is present when the JVM binds them. It shares NativeDetector's libLoaded
 * flag rather than keeping its own. Every native method except uvwuuuu takes a trailing long
 * parameter named salt.
 */
package com.dalveren.bke.lib.jni.utils;

import androidx.annotation.Keep;

import com.dalveren.bke.lib.jni.tee.NativeDetector;
import com.dalveren.react_lib.core.AdapterCore;
import com.dalveren.react_lib.core.NativeLibLoader;

public class NativeEncryptUtils {
    public static final String TAG = "NativeEncryptUtils";
    public static final String ALGORITHM = "RSA";
    static {
        if (!NativeDetector.libLoaded) {
            NativeLibLoader.loadLibrary("bkutils");
            NativeDetector.libLoaded = true;
        }
    }

    /**
     * Kept through code shrinking so its name still resolves by lookup. It logs "onException "
     * followed by the given text under this class's tag, then reports the fixed event name
     * "memory_security".
     */
    @Keep
    public static void onException(String context) {
        AdapterCore.getLogHandler().e(TAG, "onException " + context);
        AdapterCore.getLogHandler().reportSecurityEvent("memory_security");
    }

    public static native long uvwuuuu();

    /**
     * The parameter lists below are the whole Java-side contract. Every one ends with the long
     * salt, and any array arguments are passed as they are.
     */
    public static native byte[] uvwuuuv(byte[] data, long salt);
    public static native int uvwuuuw(byte[] data, long salt);
    public static native byte[] uvwuuvu(byte[] data, String alg, int mode, long salt);
    public static native byte[] uvwuuvv(byte[] data, int offset, long salt);
    public static native byte[] uvwuuvw(byte[] data, int offset, int length, long salt);
    public static native boolean uvwuuwu(byte[] data, byte[] compareData, long salt);
    public static native byte[] uvwuuwv(byte[] dataA, byte[] dataB, byte[] dataC, boolean opt, long salt);
    public static native byte[][] uvwuuww(byte[] data, String alg, boolean opt, long salt);
    public static native byte[] uvwvuuu(byte[] data, long salt);
    public static native byte[] uvwvuuv(byte[] data, long salt);
    public static native byte[] uvwvuuw(byte[] data, long salt);
    public static native byte[] uvwvuvu(byte[][] chunks, int[] lengths, long salt);
    public static native int[][] uvwvuvv(byte[][] chunks, String alg, long salt);
    public static native byte[] uvwvuvw(byte[] data, long salt);
    public static native byte[] uvwvuwu(byte[] data, byte[] key, boolean opt, long salt);
    public static native byte[] uvwvuwv(byte[] data, long salt);
    public static native byte[] uvwvuww(byte[] key, byte[] dataA, byte[] dataB, boolean opt, long salt);
    public static native boolean uvwvvuu(byte[] data, byte[] signature, long salt);
    public static native byte[] uvwvvuv(byte[] data, long salt);
    public static native byte[] uvwvvuw(byte[] data, int padding, long salt);
    public static native byte[] uvwvvvu(byte[] data,  byte[] pubKey, long salt);
    public static native byte[] uvwwwww(byte[] data, byte[] randomPadding, byte[] hash, byte[] secretBytes, long salt);
}

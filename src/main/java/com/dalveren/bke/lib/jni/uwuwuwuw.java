/*
 * Instance wrapper around native methods in sdkutils; constructing one makes sure the library is
 * loaded first. Most instance methods take a long named ctx, the same type that uuuuwww returns.
 */
package com.dalveren.bke.lib.jni;

import com.dalveren.react_lib.core.NativeLibLoader;

public class uwuwuwuw {

    public static final String TAG = "CharacterCryptoManager";

    public uwuwuwuw() {
        loadLibrary();
    }

    /**
     * Because it is static, callers can load the library without creating an instance, for example
     * before calling the static uuwwvv.
     */
    public static void loadLibrary() {
        if (!uvuvuvuv.libraryLoaded) {
            NativeLibLoader.loadLibrary("sdkutils");
            uvuvuvuv.libraryLoaded = true;
        }
    }

    public native long uuuuwww();

    public native String uuuuwuw(String str, long ctx);

    public native String uuuuwwu(String str, long ctx);

    public native String uuwwuuu(String str, long ctx);

    public native String uuwwuuw(String str, long ctx);

    public static native byte[] uuwwvv(String str, byte[] data);

    public native byte[] uuwwuwu(byte[] data, long ctx);

    public native byte[] uuwwwuu(byte[] data, long ctx);
}

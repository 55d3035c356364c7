/*
 * A thin Java layer over the CharacterCrypto native library. The static methods pass a key and the
 * bytes of a build tag to one native call and make a String from the returned bytes. The instance
 * methods pass their input, together with a handle obtained in the constructor, to other native
 * calls. The char array methods go through Utf8Codec in both directions, so data crosses the
 * native boundary as UTF-8 bytes.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.jni.CharacterCrypto;

/**
 * Description Bridge of native crypto library
 */
public class NativeCipher {
    public CharacterCrypto nativeImpl;

    public long nativeHandle = 0;

    public NativeCipher() {
        // nativeImpl is always null when a constructor starts, so every new instance gets its own
        // native object and handle.
        if (null == nativeImpl) {
            nativeImpl = new CharacterCrypto();
            nativeHandle = nativeImpl.uuuuwww();
        }
    }

    public static String applyKey(String key, String buildTag) {
        // loadLibrary is called on every lookup because the static path never runs the
        // constructor.
        CharacterCrypto.loadLibrary();
        byte[] tConstTable = CharacterCrypto.uuwwvv(key, buildTag.getBytes());

        // This String constructor uses the platform default charset, which on Android is UTF-8.
        return new String(tConstTable);
    }

    // The same native key lookup under the names its other callers use.
    public static String decode(String key, String buildTag) {
        return applyKey(key, buildTag);
    }

    public static String decrypt(String key, String buildTag) {
        return applyKey(key, buildTag);
    }

    public static String decodeStringKeyFromJNI(String key, String buildTag) {
        return applyKey(key, buildTag);
    }

    public char[] encryptChars(char[] src) {
        byte[] bytes = Utf8Codec.encodeUtf8(src);
        return Utf8Codec.decodeUtf8(nativeImpl.uuwwuwu(bytes, nativeHandle));
    }

    public char[] decryptChars(char[] src) {
        byte[] bytes = Utf8Codec.encodeUtf8(src);
        return Utf8Codec.decodeUtf8(nativeImpl.uuwwwuu(bytes, nativeHandle));
    }

    public String encodeString(String src) {
        return nativeImpl.uuwwuuw(src, nativeHandle);
    }

    public String decodeString(String token) {
        return nativeImpl.uuuuwuw(token, nativeHandle);
    }

    public String signString(String llm) {
        return nativeImpl.uuwwuuu(llm, nativeHandle);
    }

    public String verifyString(String ssm) {
        return nativeImpl.uuuuwwu(ssm, nativeHandle);
    }
}

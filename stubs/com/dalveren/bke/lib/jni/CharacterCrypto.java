// Stand-in for the native string crypto of libsdkutils (the JNI methods of
// com.dalveren.bke.lib.jni.uwuwuwuw, which NativeCipher imports under this name). The native
// library cannot load on the JVM. This stand-in decodes nothing: hidden strings stay as they are
// written in the code, and data passes through unchanged.
package com.dalveren.bke.lib.jni;

public class CharacterCrypto {

    public static void loadLibrary() {
        // no native library on the JVM
    }

    public long uuuuwww() {
        return 0L;
    }

    public String uuuuwuw(String str, long ctx) {
        return str;
    }

    public String uuuuwwu(String str, long ctx) {
        return str;
    }

    public String uuwwuuu(String str, long ctx) {
        return str;
    }

    public String uuwwuuw(String str, long ctx) {
        return str;
    }

    public static byte[] uuwwvv(String str, byte[] data) {
        return str == null ? new byte[0] : str.getBytes();
    }

    public byte[] uuwwuwu(byte[] data, long ctx) {
        return data;
    }

    public byte[] uuwwwuu(byte[] data, long ctx) {
        return data;
    }
}

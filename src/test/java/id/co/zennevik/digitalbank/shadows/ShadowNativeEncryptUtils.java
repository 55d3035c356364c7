// Stand-in for the native half of com.dalveren.bke.lib.jni.utils.NativeEncryptUtils (the app's own libbkutils, which
// cannot load on the JVM): Robolectric replaces the class's library load and its native methods, which the React
// string methods module, the user store and the PIN and password fields reach through AesDecryptorV2. Each answers
// plainly: bytes unchanged, empty arrays, 0/false; it encrypts and decrypts nothing.
package id.co.zennevik.digitalbank.shadows;

import com.dalveren.bke.lib.jni.utils.NativeEncryptUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(NativeEncryptUtils.class)
public class ShadowNativeEncryptUtils {

    @Implementation
    protected static void __staticInitializer__() {
        // no native library on the JVM
    }

    @Implementation
    protected static long uvwuuuu() {
        return 0L;
    }

    @Implementation
    protected static byte[] uvwuuuv(byte[] data, long salt) {
        return data;
    }

    @Implementation
    protected static int uvwuuuw(byte[] data, long salt) {
        return 0;
    }

    @Implementation
    protected static byte[] uvwuuvu(byte[] data, String alg, int mode, long salt) {
        return data;
    }

    @Implementation
    protected static byte[] uvwuuvv(byte[] data, int offset, long salt) {
        return data;
    }

    @Implementation
    protected static byte[] uvwuuvw(byte[] data, int offset, int length, long salt) {
        return data;
    }

    @Implementation
    protected static boolean uvwuuwu(byte[] data, byte[] compareData, long salt) {
        return false;
    }

    @Implementation
    protected static byte[] uvwuuwv(byte[] dataA, byte[] dataB, byte[] dataC, boolean opt, long salt) {
        return dataA;
    }

    @Implementation
    protected static byte[][] uvwuuww(byte[] data, String alg, boolean opt, long salt) {
        return new byte[0][];
    }

    @Implementation
    protected static byte[] uvwvuuu(byte[] data, long salt) {
        return data;
    }

    @Implementation
    protected static byte[] uvwvuuv(byte[] data, long salt) {
        return data;
    }

    @Implementation
    protected static byte[] uvwvuuw(byte[] data, long salt) {
        return data;
    }

    @Implementation
    protected static byte[] uvwvuvu(byte[][] chunks, int[] lengths, long salt) {
        return new byte[0];
    }

    @Implementation
    protected static int[][] uvwvuvv(byte[][] chunks, String alg, long salt) {
        return new int[0][];
    }

    @Implementation
    protected static byte[] uvwvuvw(byte[] data, long salt) {
        return data;
    }

    @Implementation
    protected static byte[] uvwvuwu(byte[] data, byte[] key, boolean opt, long salt) {
        return data;
    }

    @Implementation
    protected static byte[] uvwvuwv(byte[] data, long salt) {
        return data;
    }

    @Implementation
    protected static byte[] uvwvuww(byte[] key, byte[] dataA, byte[] dataB, boolean opt, long salt) {
        return dataA;
    }

    @Implementation
    protected static boolean uvwvvuu(byte[] data, byte[] signature, long salt) {
        return false;
    }

    @Implementation
    protected static byte[] uvwvvuv(byte[] data, long salt) {
        return data;
    }

    @Implementation
    protected static byte[] uvwvvuw(byte[] data, int padding, long salt) {
        return data;
    }

    @Implementation
    protected static byte[] uvwvvvu(byte[] data, byte[] pubKey, long salt) {
        return data;
    }

    @Implementation
    protected static byte[] uvwwwww(byte[] data, byte[] randomPadding, byte[] hash, byte[] secretBytes, long salt) {
        return data;
    }
}

/*
 * Static bridges to native methods on uvuvuvuv, each returning the native call's int, or a long
 * for hashString64. Variants that take char arrays first encode each array to UTF-8 bytes through
 * Utf8Codec and pass those bytes, with the string arguments in the same positions. Once the native
 * call returns, they overwrite the byte copies with zeros. Variants that take only strings hand
 * them straight to native code and keep no copies. The callers' char arrays are never changed
 * here, so clearing them stays the caller's job.
 */
package com.dalveren.react_lib.core;

import com.dalveren.bke.lib.jni.uvuvuvuv;

import java.util.Arrays;

public class NativeHashUtils {

    /**
     * FLAG_ONE, FLAG_TWO and FLAG_FOUR each occupy a distinct bit, so they can be OR-ed together;
     * FLAG_NONE sets no bit.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_FOUR = 4;
    
    /**
     * Encodes the three char arrays, passes all five arguments to native code in their given
     * order, then zero-fills the three byte copies before returning the result.
     */
    public static int hashWithKeysAndSalt(char[] input1, String input2,
                                        char[] input3, String input4, char[] input5) {
                byte input1Bytes[] = Utf8Codec.encodeUtf8(input1);
                byte input3Bytes[] = Utf8Codec.encodeUtf8(input3);
                byte input5Bytes[] = Utf8Codec.encodeUtf8(input5);                                              
                int result = uvuvuvuv.uuvuvvvv(input1Bytes, input2, input3Bytes, input4, input5Bytes);
                // The result is already held in a local, so wiping the buffers cannot change what
                // is returned.
                Arrays.fill(input1Bytes, (byte) 0);
                Arrays.fill(input3Bytes, (byte) 0);
                Arrays.fill(input5Bytes, (byte) 0);

                return result;
            }              
    

    /**
     * Two char arrays around a string: both arrays are UTF-8 encoded and passed with input2
     * between them, and their byte copies are wiped after the call.
     */
    public static int hashWithKey(char[] input1, String input2, char[] input3) {
        byte input1Bytes[] = Utf8Codec.encodeUtf8(input1);
        byte input3Bytes[] = Utf8Codec.encodeUtf8(input3);
        int result = uvuvuvuv.uvuvvvvv(input1Bytes, input2, input3Bytes);

        Arrays.fill(input1Bytes, (byte) 0);
        Arrays.fill(input3Bytes, (byte) 0);

        return result;
    }


    /**
     * Same argument layout and wiping as hashWithKey, but routed to a different native method.
     */
    public static int hashWithKeyB(char[] input1, String input2, char[] input3) {
        byte input1Bytes[] = Utf8Codec.encodeUtf8(input1);
        byte input3Bytes[] = Utf8Codec.encodeUtf8(input3);
        int result = uvuvuvuv.uuuvvuuu(input1Bytes, input2, input3Bytes);

        Arrays.fill(input1Bytes, (byte) 0);
        Arrays.fill(input3Bytes, (byte) 0);

        return result;
    }

    /**
     * Same encoding and wiping as hashWithKey, routed to another native method.
     */
    public static int hashWithKeyC(char[] input1, String input2, char[] input3) {
        byte input1Bytes[] = Utf8Codec.encodeUtf8(input1);
        byte input3Bytes[] = Utf8Codec.encodeUtf8(input3);
        int result = uvuvuvuv.uuvvvuuu(input1Bytes, input2, input3Bytes);

        Arrays.fill(input1Bytes, (byte) 0);
        Arrays.fill(input3Bytes, (byte) 0);

        return result;
    }

    /**
     * Same encoding and wiping as hashWithKey, routed to another native method.
     */
    public static int hashWithKeyD(char[] input1, String input2, char[] input3) {
        byte input1Bytes[] = Utf8Codec.encodeUtf8(input1);
        byte input3Bytes[] = Utf8Codec.encodeUtf8(input3);
        int result = uvuvuvuv.uuuvvvvv(input1Bytes, input2, input3Bytes);

        Arrays.fill(input1Bytes, (byte) 0);
        Arrays.fill(input3Bytes, (byte) 0);

        return result;
    }

    /**
     * Same five-argument layout and three-buffer wiping as hashWithKeysAndSalt, routed to a
     * separate native method.
     */
    public static int hashWithKeysAndSaltB(char[] input1, String input2,
                                         char[] input3, String input4, char[] input5) {
        byte input1Bytes[] = Utf8Codec.encodeUtf8(input1);
        byte input3Bytes[] = Utf8Codec.encodeUtf8(input3);
        byte input5Bytes[] = Utf8Codec.encodeUtf8(input5);

        int result = uvuvuvuv.uvvvvvu(input1Bytes, input2, input3Bytes, input4, input5Bytes);

        Arrays.fill(input1Bytes, (byte) 0);
        Arrays.fill(input3Bytes, (byte) 0);
        Arrays.fill(input5Bytes, (byte) 0);

        return result;
    }

    /**
     * Three char arrays plus one string: input1, input3 and input4 are encoded and later wiped,
     * while input2 passes through as a String.
     */
    public static int hashWithKeys(char[] input1, String input2, char[] input3, char[] input4) {
        byte input1Bytes[] = Utf8Codec.encodeUtf8(input1);
        byte input3Bytes[] = Utf8Codec.encodeUtf8(input3);
        byte input4Bytes[] = Utf8Codec.encodeUtf8(input4);

        int result = uvuvuvuv.uvvuvvvv(input1Bytes, input2, input3Bytes, input4Bytes);

        Arrays.fill(input1Bytes, (byte) 0);
        Arrays.fill(input3Bytes, (byte) 0);
        Arrays.fill(input4Bytes, (byte) 0);

        return result;
    }

    /**
     * Same layout and wiping as hashWithKeys, routed to a different native method.
     */
    public static int hashWithKeysB(char[] input1, String input2, char[] input3, char[] input4) {
        byte input1Bytes[] = Utf8Codec.encodeUtf8(input1);
        byte input3Bytes[] = Utf8Codec.encodeUtf8(input3);
        byte input4Bytes[] = Utf8Codec.encodeUtf8(input4);

        int result = uvuvuvuv.uvvvvuu(input1Bytes, input2, input3Bytes, input4Bytes);

        Arrays.fill(input1Bytes, (byte) 0);
        Arrays.fill(input3Bytes, (byte) 0);
        Arrays.fill(input4Bytes, (byte) 0);

        return result;
    }

    /**
     * String-only form: the arguments go to native code unchanged, and there is nothing to wipe
     * because no byte copies are made.
     */
    public static int hashStrings4(String input1, String input2, String input3, String input4) {
        int result = uvuvuvuv.uvvvvvvv(input1, input2, input3, input4);

        return result;
    }


    public static int hashStrings5(String input1, String input2, String input3, String input4,
                                   String input5) {
        int result = uvuvuvuv.uuuuvuuu(input1, input2, input3, input4, input5);

        return result;

    }

    public static int hashStrings3(String input1, String input2, String input3) {
        int result = uvuvuvuv.uuuuuuuv(input1, input2, input3);

        return result;
    }

    public static int hashStrings3B(String input1, String input2, String input3) {
        int result = uvuvuvuv.uuuuvvv(input1, input2, input3);

        return result;
    }

    /**
     * The only variant that returns a long; it takes a single string.
     */
    public static long hashString64(String input1) {
        long result = uvuvuvuv.uuuuvvvu(input1);
        return result;
    }

    public static int hashStrings3C(String input1, String input2, String input3) {
        int result = uvuvuvuv.uuuuvvvv(input1, input2, input3);

        return result;
    }

    public static int hashStrings3D(String input1, String input2, String input3) {
        int result = uvuvuvuv.uuuuuuvv(input1, input2, input3);

        return result;
    }

    public static int hashStrings4B(String input1, String input2, String input3, String input4) {
        int result = uvuvuvuv.uuuuvvuu(input1, input2, input3, input4);

        return result;
    }

    public static int hashStrings5B(String input1, String input2, String input3, String input4,
                                    String input5) {
        int result = uvuvuvuv.uuvvvvvv(input1, input2, input3, input4, input5);

        return result;
    }

}

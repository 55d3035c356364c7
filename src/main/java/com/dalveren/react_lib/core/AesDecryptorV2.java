/*
 * Wraps NativeEncryptUtils behind static String and byte-array methods. Most of them turn their
 * String arguments into UTF-8 bytes, pass them with NATIVE_KEY to one native routine, and decode
 * the returned bytes as UTF-8. Where a method has an empty-input guard, it returns an empty
 * string, zero, false or an empty array before native code is reached. A few methods only forward
 * to AesCipher, and some chain: reEncryptSafeKeyboardData runs encodeToChars, a NativeCipher and
 * convertChars, which, like convertString, ends in convertBytes. Only reEncryptSafeKeyboardData,
 * md5Hex and sha256Bytes catch exceptions; they log them under TAG and return an empty value.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.jni.utils.NativeEncryptUtils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;

/**
 * 加密和解密逻辑。
 */
public class AesDecryptorV2 {

    /**
     * Log tag for every message this class writes through AdapterCore's log handler.
     */
    public static final String TAG = "NativeEncryptUtilsWrapper";
    /**
     * Read once from native code when the class is initialised, then passed as the last argument
     * of every NativeEncryptUtils call in this class.
     */
    public static final long NATIVE_KEY = NativeEncryptUtils.uvwuuuu();
    /**
     * Charset for every String-to-byte conversion here; sha256Bytes names StandardCharsets.UTF_8
     * directly, which is the same charset.
     */
    public static final Charset CHARSET = StandardCharsets.UTF_8;


    public static String encryptString(String text) {
        // TextUtils.isEmpty is true for both null and "", so either one returns "" without a
        // native call.
        if (TextUtils.isEmpty(text)) return "";
        byte[] encrypted = NativeEncryptUtils.uvwuuuv(text.getBytes(CHARSET), NATIVE_KEY);
        return new String(encrypted, CHARSET);
    }

    public static String reEncryptSafeKeyboardData(NativeCipher nativeCipher, String str) {
        try {
            // encodeToChars turns an empty str into an empty char array and otherwise decodes
            // native output into chars; those chars go through nativeCipher.decryptChars, and
            // convertChars re-encodes the result as UTF-8 for a second native pass.
            char[] processReEncryptSafeKeyboardData = nativeCipher.decryptChars(encodeToChars(str));
            return convertChars(processReEncryptSafeKeyboardData);
        } catch (Exception e) {
            // Any Exception from the chain, including one from a null nativeCipher, is logged and
            // mapped to "", so no Exception escapes this method.
            AdapterCore.getLogHandler().e(TAG, "re encrypt safe keyboard data failed", e);
            return "";
        }
    }


    /**
     * 强制重新加密。
     */
    public static String forceReEncrypt(byte[] cipherText, byte[] key) {
        // Only null is rejected here; empty arrays still go to native code. forceReEncryptWithKey
        // reaches this only after it has checked both of its strings for emptiness.
        if (cipherText == null || key == null) {
            AdapterCore.getLogHandler().w(TAG, "ForceReEncrypt's params is null.");
            return "";
        }
        byte[] encrypted = NativeEncryptUtils.uvwvvvu(cipherText, key, NATIVE_KEY);
        return new String(encrypted, CHARSET);
    }

    public static String convertString(@Nullable String data) {
        // Both null and "" give "" before any native call; other text reaches convertBytes as
        // UTF-8 bytes.
        if (TextUtils.isEmpty(data)) return "";
        return convertBytes(data.getBytes(CHARSET));
    }

    public static String convertChars(@NonNull char[] data) {
        // Utf8Codec.encodeUtf8 turns the chars into bytes so that this method shares convertBytes
        // with convertString; data must be non-null.
        return convertBytes(Utf8Codec.encodeUtf8(data));
    }

    public static String decryptString(String data) {
        // There is no empty check here: data must be non-null, and "" is sent to native code as a
        // zero-length array, whereas decryptStringChecked returns "" first.
        byte[] decrypted = NativeEncryptUtils.uvwvuvw(data.getBytes(CHARSET), NATIVE_KEY);
        return new String(decrypted, CHARSET);
    }

    public static String decryptStringChecked(String data) {
        if (TextUtils.isEmpty(data)) return "";
        byte[] decrypted = NativeEncryptUtils.uvwvuuu(data.getBytes(CHARSET), NATIVE_KEY);
        return new String(decrypted, CHARSET);
    }


    public static String processWithKey(String input, String keyHex, boolean useFullKey) throws Exception {
        // input must be non-null; the key bytes come from AppIdCodec.decodeHex, and any exception
        // it throws propagates through the throws clause. transformWithKey calls this with
        // useFullKey false.
        byte[] inputBytes = input.getBytes(CHARSET);
        byte[] keyBytes = AppIdCodec.decodeHex(keyHex);
        byte[] result = NativeEncryptUtils.uvwvuwu(inputBytes, keyBytes, useFullKey, NATIVE_KEY);
        return new String(result, CHARSET);
    }

    public static int computeInt(String input) {
        // Empty or null input returns 0 without a native call, so a result of 0 does not by itself
        // show that the input was non-empty.
        if (TextUtils.isEmpty(input)) return 0;
        return NativeEncryptUtils.uvwuuuw(input.getBytes(CHARSET), NATIVE_KEY);
    }

    public static char[] encodeToChars(String input) {
        // The empty array lets reEncryptSafeKeyboardData's chain continue for empty text;
        // otherwise Utf8Codec.decodeUtf8 reads the native bytes as UTF-8.
        if (TextUtils.isEmpty(input)) return new char[0];
        byte[] raw = NativeEncryptUtils.uvwvuuw(input.getBytes(CHARSET), NATIVE_KEY);
        return Utf8Codec.decodeUtf8(raw);
    }


    public static String processWithIterations(String input, String saltHex, int iterations) {
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // 参数验证
        if (TextUtils.isEmpty(saltHex) || iterations < 1) {
            // Without a salt, or with iterations below 1, the input comes back unchanged:
            // iterations 0 with salt "ab" returns input as passed. Only an empty input yields ""
            // before this check.
            return input;
        }
        byte[] sourceBytes = input.getBytes(CHARSET);
        // saltHex goes to native code as a String and is not decoded in Java, unlike the hex keys
        // that other methods pass through AppIdCodec.decodeHex.
        byte[] resultBytes = NativeEncryptUtils.uvwuuvu(sourceBytes, saltHex, iterations, NATIVE_KEY);
        return new String(resultBytes, CHARSET);
    }

    public static boolean verifyPair(String first, String second) {
        // If either value is empty or null, the result is false and native code is not called.
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) {
            return false;
        }
        return NativeEncryptUtils.uvwuuwu(
                first.getBytes(CHARSET),
                second.getBytes(CHARSET),
                NATIVE_KEY
        );
    }

    public static String processWithTwoKeys(String data, String key1, String key2, boolean flag) {
        // key2 is only null-checked, so an empty key2 is accepted while an empty key1 returns "".
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key1) || key2 == null) {
            return "";
        }
        byte[] result = NativeEncryptUtils.uvwuuwv(data.getBytes(CHARSET), key1.getBytes(CHARSET), key2.getBytes(CHARSET), flag, NATIVE_KEY);
        return new String(result, CHARSET);
    }

    /**
     * 组合多个片段交由 native 处理，返回结果字符串；长度不一致时返回空字符串。
     */
    public static String combineSegments(String[] segments, int[] indexes) {
        // A length mismatch returns "" before any element is read; null arrays or null elements
        // are not guarded and throw NullPointerException.
        if (segments.length != indexes.length) {
            return "";
        }

        byte[][] segmentBytes = new byte[segments.length][];
        for (int i = 0; i < segments.length; i++) {
            segmentBytes[i] = segments[i].getBytes(CHARSET);
        }

        // segmentBytes[i] pairs with indexes[i] by position; equal lengths are the only
        // relationship checked in Java.
        byte[] outputBytes = NativeEncryptUtils.uvwvuvu(segmentBytes, indexes, NATIVE_KEY);
        return new String(outputBytes, CHARSET);
    }


    public static boolean compareDigest(String digest1, String digest2) {
        // If either digest is empty or null, the result is false without a native call.
        if (TextUtils.isEmpty(digest1) || TextUtils.isEmpty(digest2)) {
            return false;
        }
        return NativeEncryptUtils.uvwvvuu(
                digest1.getBytes(CHARSET),
                digest2.getBytes(CHARSET),
                NATIVE_KEY
        );
    }


    /**
     * 强制重新加密数据并返回 UTF-8 字符串结果。
     *
     * @param input 输入字符串
     * @param key   Hex 编码的密钥/参数
     * @return 返回 UTF-8 解码后的结果字符串
     * @throws Exception 如果解码密钥失败
     */
    public static String forceReEncryptWithKey(String input, String key) throws Exception {
        // Both strings are checked here first, so forceReEncrypt's null check cannot fire from
        // this path; an exception from decoding the key propagates to the caller.
        if (TextUtils.isEmpty(input) || TextUtils.isEmpty(key)) {
            AdapterCore.getLogHandler().w(TAG, "ForceReEncrypt's params is null.");
            return "";
        }
        return forceReEncrypt(
                input.getBytes(CHARSET),
                AppIdCodec.decodeHex(key)
        );
    }


    /**
     * 计算文本的 MD5 摘要并返回十六进制字符串形式。
     *
     * @param text 输入字符串
     * @return MD5 哈希值的十六进制字符串，失败时返回空字符串
     */
    public static String md5Hex(String text) {
        // The whole path, including DeviceUtils.bytesToHex, sits inside the try, so any Exception
        // returns "" just as empty input does, and callers cannot tell the two apart.
        try {
            if (TextUtils.isEmpty(text)) {
                return "";
            }
            byte[] md5Bytes = NativeEncryptUtils.uvwvuwv(text.getBytes(CHARSET), NATIVE_KEY);
            return DeviceUtils.bytesToHex(md5Bytes);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "md5 failed", e);
            return "";
        }
    }


    public static int[][] toIntMatrix(String[] dataList, String seed) {
        // An empty list or an empty seed gives a 0-by-0 array; dataList itself must be non-null.
        if (dataList.length < 1 || TextUtils.isEmpty(seed)) {
            return new int[0][0];
        }
        byte[][] byteArrays = new byte[dataList.length][];
        for (int i = 0; i < dataList.length; i++) {
            // Null elements become empty byte arrays, so every row reaches native code, whereas
            // combineSegments throws on a null element.
            String text = dataList[i] == null ? "" : dataList[i];
            byteArrays[i] = text.getBytes(CHARSET);
        }
        return NativeEncryptUtils.uvwvuvv(byteArrays, seed, NATIVE_KEY);
    }


    /**
     * 返回指定文本的 SHA-256 哈希值字节数组。
     *
     * @param text 待计算哈希值的文本内容
     * @return 对应文本的 SHA-256 字节数组，为空或失败时返回空数组
     */
    public static byte[] sha256Bytes(String text) {
        try {
            // Empty text and any Exception both give a zero-length array, so a length of 0 means
            // there is no result.
            if (TextUtils.isEmpty(text)) return new byte[0];
            return NativeEncryptUtils.uvwvvuv(text.getBytes(StandardCharsets.UTF_8), NATIVE_KEY);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "sha256 failed", e);
            return new byte[0];
        }
    }


    /**
     * All four strings are checked with String.isEmpty rather than TextUtils.isEmpty, so a null
     * argument throws NullPointerException instead of returning "". segmentKey is decoded through
     * AppIdCodec.decodeHex, while the other three are sent as UTF-8 bytes.
     */
    public static String specificEncryptJson(
            String jsonBody,
            String segmentKey,
            String primaryKey,
            String secondaryKey
    ) throws Exception {
        // 参数校验
        if (jsonBody.isEmpty() || segmentKey.isEmpty() || primaryKey.isEmpty() ||
                secondaryKey.isEmpty()) {
            // This is logged at debug level, while forceReEncrypt's rejection is logged as a
            // warning.
            AdapterCore.getLogHandler().d(TAG, "specificEncryptJson params is null~");
            return "";
        }

        byte[] bodyBytes = jsonBody.getBytes(CHARSET);
        byte[] segmentBytes = AppIdCodec.decodeHex(segmentKey);
        byte[] primaryBytes = primaryKey.getBytes(CHARSET);
        byte[] secondaryBytes = secondaryKey.getBytes(CHARSET);

        // JNI 加密调用，结果转 UTF-8 字符串
        byte[] encrypted = NativeEncryptUtils.uvwwwww(
                bodyBytes,
                segmentBytes,
                primaryBytes,
                secondaryBytes,
                NATIVE_KEY
        );
        return new String(encrypted, CHARSET);
    }

    public static String[] splitByDelimiter(String text, String delimiter, boolean excludeEmpty) {
        if (TextUtils.isEmpty(text)) {
            return new String[0];
        }
        // An empty or null delimiter returns the whole text as a single part without a native
        // call, so ("a,b", "") gives {"a,b"}.
        if (TextUtils.isEmpty(delimiter)) {
            return new String[]{text};
        }
        byte[][] parts = NativeEncryptUtils.uvwuuww(
                text.getBytes(CHARSET),
                delimiter,
                excludeEmpty,
                NATIVE_KEY
        );
        // Each native part is decoded separately, so the result has exactly as many entries as
        // native code returned; excludeEmpty is only forwarded and is not applied in Java.
        String[] result = new String[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = new String(parts[i], CHARSET);
        }
        return result;
    }


    public static String processWithOffset(String text, int offset) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        byte[] raw = text.getBytes(CHARSET);
        // offset is forwarded as given; Java checks only that the text is non-empty.
        byte[] result = NativeEncryptUtils.uvwuuvv(raw, offset, NATIVE_KEY);
        return new String(result, CHARSET);
    }


    public static String processRange(String text, int start, int end) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        byte[] raw = text.getBytes(CHARSET);
        // start and end are forwarded as given, with no ordering or bounds check in Java.
        byte[] result = NativeEncryptUtils.uvwuuvw(raw, start, end, NATIVE_KEY);
        return new String(result, CHARSET);
    }

    public static byte[] reEncryptJson(byte[] jsonBytes, int keyIndex) {
        // Null becomes an empty array with a debug log; an empty array is still sent to native
        // code.
        if (jsonBytes == null) {
            AdapterCore.getLogHandler().d(TAG, "reEncryptJson input is null");
            return new byte[0];
        } else {
            return NativeEncryptUtils.uvwvvuw(jsonBytes, keyIndex, NATIVE_KEY);
        }
    }

    public static String processWithKeyHalf(String input, String keyHex, boolean fullKey) throws Exception {
        byte[] part1 = input.getBytes(CHARSET);
        byte[] fullKeyBytes = AppIdCodec.decodeHex(keyHex);
        // The half key is the first length/2 bytes of the decoded key: 32 bytes give 16, and 33
        // also give 16 because integer division drops the remainder. Both the full key and the
        // half key go to native code.
        byte[] halfKeyBytes = new byte[fullKeyBytes.length / 2];
        System.arraycopy(fullKeyBytes, 0, halfKeyBytes, 0, fullKeyBytes.length / 2);
        byte[] result = NativeEncryptUtils.uvwvuww(part1, fullKeyBytes, halfKeyBytes, fullKey, NATIVE_KEY);
        return new String(result, CHARSET);
    }

    /**
     * This method and the other AesCipher delegates below only forward their arguments and return
     * AesCipher's result.
     */
    public static byte[] encryptWithPublicKey(byte[] data, PublicKey publicKey) {
        return AesCipher.encryptWithPublicKey(data, publicKey);
    }

    public static byte[] encryptBytes(byte[] data, byte[] key, byte[] iv) {
        return AesCipher.encrypt(data, key, iv);
    }

    public static String convertBytes(@NonNull byte[] data) {
        // Shared end point of convertString and convertChars; data must be non-null.
        byte[] result = NativeEncryptUtils.uvwvuuv(data, NATIVE_KEY);
        return new String(result, CHARSET);
    }

    public static byte[] encryptWithPublicKeyString(byte[] data, String keyString) throws Exception {
        // The parsed key is not kept, so each call parses keyString again, and a parse failure
        // propagates to the caller.
        PublicKey key = loadPublicKey(keyString);
        return encryptWithPublicKey(data, key);
    }

    public static PublicKey loadPublicKey(String keyString) throws Exception {
        return AesCipher.loadPublicKey(keyString);
    }

    public static byte[] transformBytes(byte[] data, byte[] key, byte[] iv) {
        return AesCipher.transform(data, key, iv);
    }

    public static byte[] wrapKeyBytes(byte[] wrapKey, byte[] key) {
        return AesCipher.wrapKey(wrapKey, key);
    }

    public static String decryptWithKeyHalf(String input, String keyHex) throws Exception {
        // fullKey is fixed to false; the half key is still derived and sent.
        return processWithKeyHalf(input, keyHex, false);
    }

    public static String transformWithKey(String input, String keyHex) throws Exception {
        // Equivalent to processWithKey with useFullKey set to false.
        return processWithKey(input, keyHex, false);
    }


    /**
     * 将字符串转为字节数组后交由 `reEncryptJson(byte[], int)` 处理。
     *
     * @param text     原始输入字符串
     * @param offset   传给 native 的整数参数
     * @return 处理后的字节数组
     */
    public static byte[] toBytesWithOffset(String text, int offset) {
        // text must be non-null, because getBytes runs before reEncryptJson reaches its null
        // check.
        byte[] raw = text.getBytes(CHARSET);
        return reEncryptJson(raw, offset);
    }


    /**
     * 基于 `toBytesWithOffset(String, int)` 的结果返回 UTF-8 字符串。
     *
     * @param jsonText   原始 JSON 字符串
     * @param offset 传给 native 的整数参数
     * @return 处理后的字符串，字符集为 UTF-8
     */
    public static String toStringWithOffset(String jsonText, int offset) {
        byte[] encrypted = toBytesWithOffset(jsonText, offset);
        return new String(encrypted, CHARSET);
    }
}

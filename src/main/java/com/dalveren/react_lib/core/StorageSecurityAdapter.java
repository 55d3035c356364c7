/*
 * Stores string values in MMKV encrypted through AesCipher and reads them back, keeping each
 * encrypted entry under a prefixed copy of its key. Reads try the prefixed key first; when only a
 * plain entry exists, they migrate it to the prefixed key and delete the plain one. The key is
 * fetched as hex from BkeKeyManager on every call. Failures go to an optional StorageErrorListener
 * and become empty strings. The default-instance helpers call initStorage before using the static
 * storage field.
 */
package com.dalveren.react_lib.core;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.apache.commons.codec.binary.Hex;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class StorageSecurityAdapter {

    private static final String DEBUG_TAG = "BkeStorageSecurityAdapter";

    public static final String MARKER =
            NativeCipher. applyKey("341D122501180416101325121500051F030E37121606011204","vvwvuwvww");

    /**
     * Prepended to a key to name its encrypted entry, so plain and encrypted copies of the same
     * key can coexist during migration.
     */
    public static final String ENCRYPTED_KEY_PREFIX =
            NativeCipher. applyKey("02010000030129", "uvuuuwvww");

    public static MMKV storage;

    /**
     * Keys whose decrypted bytes are turned into text by AesDecryptorV2.convertBytes instead of
     * plain UTF-8; null means no key is listed.
     */
    public static List<String> encryptedKeys;

    /**
     * Optional callback told about encryption or decryption failures, including results that came
     * out empty.
     */
    public static StorageErrorListener errorListener;

    public interface StorageErrorListener {

        void storageDecryptError();

        void storageEncryptError();
    }

    public static String getValue(MMKV mmkv, String key) {
        boolean shouldEncrypt = encryptedKeys != null && encryptedKeys.contains(key);
        return 获取数据(mmkv, key, shouldEncrypt);
    }

    public static String 获取数据(
            MMKV mmkv, String key, boolean shouldEncrypt) {
        if (mmkv == null) {
            AdapterCore.getLogHandler().w(DEBUG_TAG, "getValueWithEncryptFromMMKVInstance mmkv null!");
            return "";
        }
        // Returns null, not an empty string, when the entry is absent, which is how the two
        // lookups below are told apart.
        String value = mmkv.decodeString(ENCRYPTED_KEY_PREFIX + key, null);
        if (value != null) {
            AdapterCore.getLogHandler().d(DEBUG_TAG, "get encrypted value of %s:%s", key, value);
            return decryptValue(value, shouldEncrypt);
        }
        // Migrate a plain value to its encrypted key
        value = mmkv.decodeString(key, null);
        if (value != null) {
            // The plain entry is deleted only after the encrypted one was written, so a failed
            // write leaves the old value readable next time.
            if (mmkv.encode(ENCRYPTED_KEY_PREFIX + key, encryptValue(value))) {
                mmkv.removeValueForKey(key);
            } else {
                AdapterCore.getLogHandler().d(DEBUG_TAG, NativeCipher. applyKey("05170113570317190313560304161B051319041B57021855131B15040F07025703171903135611171E1913115A56011E021F551D100F4C5600010200000329","vvwvwuvuv") + key);
            }
            return value;
        }
        return "";
    }

    public static void setErrorListener(StorageErrorListener listener) {
        errorListener = listener;
    }

    public static void setEncryptedKeys(List<String> keys) {
        encryptedKeys = keys;
    }

    public static boolean saveValue(String key, String value) {
        AdapterCore.getLogHandler().d(DEBUG_TAG, "saveValueTransformEncryptToDefaultMMKV, key is %s", key);
        initStorage();
        return 保存值(storage, key, value);
    }

    public static void initStorage() {
        // An empty root directory means MMKV was not initialized yet, and it must be initialized
        // before defaultMMKV can be called.
        if (TextUtils.isEmpty(MMKV.getRootDir())) {
            MMKV.initialize(AppProxy.getInstance().getApplication());
        }
        if (storage==null) {
            storage = MMKV.defaultMMKV();
        }
    }

    public static byte[] 加密原文(char[] chars, Charset charset) {
        // Copying remaining() bytes keeps only the encoded content, since the buffer from encode
        // may have a larger backing array; for example, chars 'a','b' in UTF-8 give a two-byte
        // array.
        CharBuffer charBuffer = CharBuffer.wrap(chars);
        CharsetEncoder encoder = charset.newEncoder();
        try {
            ByteBuffer byteBuffer = encoder.encode(charBuffer);
            byte[] bytes = new byte[byteBuffer.remaining()];
            byteBuffer.get(bytes);
            return bytes;
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(DEBUG_TAG, NativeCipher.applyKey("30141C1B121256031956161A190113040356151D14052C2B56031956170C03122D2B","vuuwwvvwv") + e);
            // On an encoding failure the caller gets a single zero byte instead of an exception.
            return new byte[]{0};
        }
    }

    public static String decryptValue(String cipherText, boolean shouldEncrypt) {
        AdapterCore.getLogHandler().d(DEBUG_TAG, NativeCipher.applyKey("111216040F0501201419021056151C051E1001120D02561C064C55","uwuvvuuvu") + cipherText);
        // TextUtils.isEmpty also covers null, so an absent or blank cipher text yields an empty
        // string without touching the key.
        if (TextUtils.isEmpty(cipherText)) {
            return "";
        } else {
            try {
                byte[] keyBytes = AppIdCodec.decodeHex(BkeKeyManager.getInstance().getAesKey());
                // The IV is the first half of the key
                byte[] ivBytes = new byte[keyBytes.length / 2];
                // For example, a 32-byte key gives a 16-byte IV made of bytes 0 to 15.
                System.arraycopy(keyBytes, 0, ivBytes, 0, keyBytes.length / 2);
                byte[] decrypted = AesCipher.decrypt(AppIdCodec.decodeHex(cipherText),keyBytes,ivBytes);
                // The flag only chooses how the plaintext bytes become text: listed keys go
                // through convertBytes, others are read as UTF-8.
                String decryptedValue = shouldEncrypt ? AesDecryptorV2.convertBytes(decrypted) : new String(decrypted, StandardCharsets.UTF_8);
                if (TextUtils.isEmpty(decryptedValue) && errorListener != null) {
                    errorListener.storageDecryptError();
                }
                return decryptedValue;
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(DEBUG_TAG, "decryptValue exception", e);
                if (errorListener != null) {
                    errorListener.storageDecryptError();
                }
                return "";
            }
        }
    }

    public static String encryptValue(String plainText) {
        AdapterCore.getLogHandler().d(DEBUG_TAG, NativeCipher.applyKey("121B14070F070321161B00125500161B0212571C044F56", "wuwuvwwww"));
        // A null or empty input is returned unchanged, with no call to the key manager.
        if (TextUtils.isEmpty(plainText)) {
            return plainText;
        } else {
            try {
                byte[] keyBytes = AppIdCodec.decodeHex(BkeKeyManager.getInstance().getAesKey());
                // The IV is the first half of the key
                byte[] ivBytes = new byte[keyBytes.length / 2];
                System.arraycopy(keyBytes, 0, ivBytes, 0, keyBytes.length / 2);
                byte[] encrypted;
                // Prefixed text is first turned into chars by AesDecryptorV2.encodeToChars and
                // then encoded as UTF-8; other text is UTF-8 encoded directly.
                if (StringHelper.isPrefixed(plainText)) {
                    encrypted = AesCipher.encrypt(加密原文(AesDecryptorV2. encodeToChars(plainText), StandardCharsets.UTF_8), keyBytes, ivBytes);
                } else {
                    encrypted = AesCipher.encrypt(plainText.getBytes(StandardCharsets.UTF_8), keyBytes, ivBytes);
                }
                // Each cipher byte becomes two lowercase hex digits, so 16 encrypted bytes give a
                // 32-character string that decryptValue decodes back.
                String encryptedValue = new String(Hex.encodeHex(encrypted));

                AdapterCore.getLogHandler().w(DEBUG_TAG, NativeCipher.applyKey("101816050E0703201719031057051204031A01561C044D57","uvuwwwwvv") + encryptedValue);
                if (TextUtils.isEmpty(encryptedValue) && errorListener != null) {
                    errorListener.storageEncryptError();
                }
                return encryptedValue;
            } catch (Exception e) {
                AdapterCore.getLogHandler().w(DEBUG_TAG, "encryptValue exception", e);
                if (errorListener != null) {
                    errorListener.storageEncryptError();
                }
                return "";
            }
        }
    }

    public static boolean 保存值(MMKV mmkv, String key, String value) {
        if (mmkv == null) {
            AdapterCore.getLogHandler().w(DEBUG_TAG, "saveValueWithEncryptToMMKVInstance mmkv null!");
            return false;
        }
        // An empty value is also written under the plain key, then processing continues to the
        // prefixed write below.
        if (TextUtils.isEmpty(value)) {
            AdapterCore.getLogHandler().d(DEBUG_TAG, NativeCipher.applyKey("151A1216075500171A0313571813551D130F4C","vvwwuuvvv") + key);
            mmkv.encode(key, value);
        }

        AdapterCore.getLogHandler().d(DEBUG_TAG, NativeCipher.applyKey("14191014075700141A0210551A13571D100F4D0202000001002A","wuuuuwvuv") + key);
        // Returns MMKV's own success flag for the encrypted write; the plain-key write above does
        // not affect the result.
        return mmkv.encode(ENCRYPTED_KEY_PREFIX + key, encryptValue(value));
    }

    public static String getValueFromDefault(String key) {
        AdapterCore.getLogHandler().d(DEBUG_TAG, NativeCipher.applyKey("1110012017190310211F011D331816040C06023307191B311313170319013B3B3E2059561D100C561F0656","vuuvvuvuv") + key);
        initStorage();
        return getValue(storage, key);
    }
}

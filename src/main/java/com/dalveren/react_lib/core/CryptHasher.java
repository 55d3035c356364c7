package com.dalveren.react_lib.core;

import org.apache.commons.codec.digest.Md5Crypt;
import org.apache.commons.codec.digest.Sha2Crypt;
import org.apache.commons.codec.digest.UnixCrypt;

import java.nio.charset.StandardCharsets;

/**
 * Hashes a key with the crypt variant selected by the salt's prefix.
 */
public class CryptHasher {

    /**
     * A null salt picks the one-argument SHA-512 variant. Prefixes are tested in order, and
     * anything else, including an empty salt, goes to UnixCrypt.
     */
    public static String cryptBytes(byte[] key, String salt) {
        if (null == salt) return Sha2Crypt.sha512Crypt(key);
        if (salt.startsWith("$6$")) return Sha2Crypt.sha512Crypt(key, salt);
        if (salt.startsWith("$5$")) return Sha2Crypt.sha256Crypt(key, salt);
        if (salt.startsWith("$1$")) return Md5Crypt.md5Crypt(key, salt);
        return UnixCrypt.crypt(key, salt);
    }

    public static String cryptWithoutSalt(String key) {
        return cryptString(key, null);
    }

    /**
     * The key is encoded as UTF-8; a null key throws NullPointerException.
     */
    public static String cryptString(String key, String salt) {
        return cryptBytes(key.getBytes(StandardCharsets.UTF_8), salt);
    }

    public static String cryptBytesWithoutSalt(byte[] key) {
        return cryptBytes(key, null);
    }

}

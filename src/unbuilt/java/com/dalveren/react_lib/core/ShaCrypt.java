/*
 * Implements the SHA-crypt password hashing scheme in its "$5$" (SHA-256) and "$6$" (SHA-512)
 * forms. The sha256Crypt and sha512Crypt overloads only build a salt when none is given and choose
 * the prefix, digest length and algorithm name; all of them hand off to crypt. crypt parses the
 * salt string, mixes key and salt through several digest passes and a configurable number of
 * rounds, and writes prefix, optional rounds field, salt and a custom base-64 encoding of the
 * final digest into one string.
 */
package com.dalveren.react_lib.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShaCrypt {
    /**
     * Used when the salt carries no rounds field; explicit values are clamped into
     * MIN_ROUNDS..MAX_ROUNDS.
     */
    public static final int DEFAULT_ROUNDS = 5000;
    public static final int KEY_LENGTH_SHA256 = 32;
    public static final int KEY_LENGTH_SHA512 = 64;
    public static final int MAX_ROUNDS = 999999999;
    public static final int MIN_ROUNDS = 1000;
    /**
     * Group 3 is the optional round count and group 4 the salt itself, at most 16 characters;
     * anything after it, such as an earlier hash, is swallowed by the trailing .*, so a stored
     * hash string can be passed back in as the salt.
     */
    public static final Pattern SALT_PATTERN = Pattern.compile("^\\$([56])\\$(rounds=(\\d+)\\$)?([\\.\\/a-zA-Z0-9]{1,16}).*");
    public static final String SHA256_PREFIX = "$5$";
    public static final String SHA512_PREFIX = "$6$";
    public static final String ROUNDS_PREFIX = "rounds=";

    public static String sha256Crypt(byte[] keyBytes) {
        return sha256Crypt(keyBytes, null);
    }

    public static String sha512Crypt(byte[] keyBytes) {
        return sha512Crypt(keyBytes, null);
    }

    public static String sha256Crypt(byte[] keyBytes, String salt) {
        // A null salt becomes SHA256_PREFIX plus CryptBase64.randomSalt(8), so the output carries
        // no rounds field; 32 is the SHA-256 digest length in bytes.
        return crypt(keyBytes, salt == null ? new StringBuilder().append(SHA256_PREFIX).append(CryptBase64.randomSalt(8)).toString() : salt, SHA256_PREFIX, 32, "SHA-256");
    }

    public static String sha256Crypt(byte[] keyBytes, String salt, Random random) {
        return crypt(keyBytes, salt == null ? new StringBuilder().append(SHA256_PREFIX).append(CryptBase64.randomSalt(8, random)).toString() : salt, SHA256_PREFIX, 32, "SHA-256");
    }

    public static String sha512Crypt(byte[] keyBytes, String salt) {
        // The SHA-512 variants differ only in prefix, the 64-byte digest length and the algorithm
        // name.
        return crypt(keyBytes, salt == null ? new StringBuilder().append(SHA512_PREFIX).append(CryptBase64.randomSalt(8)).toString() : salt, SHA512_PREFIX, 64, "SHA-512");
    }

    public static String sha512Crypt(byte[] keyBytes, String salt, Random random) {
        return crypt(keyBytes, salt == null ? new StringBuilder().append(SHA512_PREFIX).append(CryptBase64.randomSalt(8, random)).toString() : salt, SHA512_PREFIX, 64, "SHA-512");
    }

    // Computes a "$5$"/"$6$" style hash of the key; the key array is zeroed afterwards.
    public static String crypt(byte[] keyBytes, String salt, String saltPrefix, int blocksize, String algorithm) {
        int requestedRounds;
        int keyLen = keyBytes.length;
        // keyLen is read first, so a null keyBytes fails before a null salt is reported.
        if (salt == null) {
            throw new IllegalArgumentException("Salt must not be null");
        }
        Matcher matcher = SALT_PATTERN.matcher(salt);
        if (!matcher.find()) {
            throw new IllegalArgumentException("Invalid salt value: " + salt);
        }
        // Example: "rounds=500" becomes 1000 and "rounds=2000000000" becomes 999999999; a digit
        // string beyond int range makes Integer.parseInt throw NumberFormatException.
        if (matcher.group(3) != null) {
            requestedRounds = Math.max(MIN_ROUNDS, Math.min(MAX_ROUNDS, Integer.parseInt(matcher.group(3))));
        } else {
            requestedRounds = DEFAULT_ROUNDS;
        }
        int rounds = requestedRounds;
        // Remembered so the output repeats a rounds field only when the salt had one, and then
        // shows the clamped value rather than the requested one.
        boolean roundsDefault = matcher.group(3) == null;
        String saltString = matcher.group(4);
        // The pattern admits only ASCII salt characters, so saltLen equals the character count, at
        // most 16 and below either blocksize; the sBytes copy loop further down therefore never
        // iterates.
        byte[] saltBytes = saltString.getBytes(StandardCharsets.UTF_8);
        int saltLen = saltBytes.length;
        MessageDigest ctx = Digests.getDigest(algorithm);
        ctx.update(keyBytes);
        ctx.update(saltBytes);
        // The alternate digest hashes key, salt, key; its bytes are fed into the main context
        // below.
        MessageDigest altCtx = Digests.getDigest(algorithm);
        altCtx.update(keyBytes);
        altCtx.update(saltBytes);
        altCtx.update(keyBytes);
        byte[] altResult = altCtx.digest();
        // One altResult byte is added per key byte: a 40-byte key with blocksize 32 adds 32 bytes,
        // then 8.
        int remaining = keyLen;
        while (remaining > blocksize) {
            ctx.update(altResult, 0, blocksize);
            remaining -= blocksize;
        }
        ctx.update(altResult, 0, remaining);
        // Walks keyLen's binary digits from the lowest: for keyLen 5 (101) it adds altResult, then
        // the key, then altResult. An empty key skips this loop and the one above.
        for (int bits = keyLen; bits > 0; bits >>= 1) {
            if ((bits & 1) != 0) {
                ctx.update(altResult, 0, blocksize);
            } else {
                ctx.update(keyBytes);
            }
        }
        byte[] result = ctx.digest();
        // P sequence: the key hashed keyLen times, then repeated to fill keyLen bytes; a 40-byte
        // key with blocksize 32 takes 32 bytes in the loop and 8 in the final copy.
        MessageDigest pCtx = Digests.getDigest(algorithm);
        for (int n = 1; n <= keyLen; n++) {
            pCtx.update(keyBytes);
        }
        byte[] pDigest = pCtx.digest();
        byte[] pBytes = new byte[keyLen];
        int pOffset = 0;
        while (pOffset < keyLen - blocksize) {
            System.arraycopy(pDigest, 0, pBytes, pOffset, blocksize);
            pOffset += blocksize;
        }
        System.arraycopy(pDigest, 0, pBytes, pOffset, keyLen - pOffset);
        MessageDigest sCtx = Digests.getDigest(algorithm);
        // S sequence: the salt is hashed 16 plus the unsigned first result byte times, e.g. 16 +
        // 240 = 256 when result[0] is 0xF0; the & 255 stops a negative byte from shortening the
        // loop.
        for (int n = 1; n <= (result[0] & 255) + 16; n++) {
            sCtx.update(saltBytes);
        }
        byte[] sDigest = sCtx.digest();
        byte[] sBytes = new byte[saltLen];
        int sOffset = 0;
        while (sOffset < saltLen - blocksize) {
            System.arraycopy(sDigest, 0, sBytes, sOffset, blocksize);
            sOffset += blocksize;
        }
        System.arraycopy(sDigest, 0, sBytes, sOffset, saltLen - sOffset);
        // Each round starts a fresh digest and orders inputs by round parity, leaving out the salt
        // when round is a multiple of 3 and P when a multiple of 7; round 0 hashes result then P,
        // round 3 hashes P, P, result.
        for (int round = 0; round <= rounds - 1; round++) {
            ctx = Digests.getDigest(algorithm);
            if ((round & 1) != 0) {
                ctx.update(pBytes, 0, keyLen);
            } else {
                ctx.update(result, 0, blocksize);
            }
            if (round % 3 != 0) {
                ctx.update(sBytes, 0, saltLen);
            }
            if (round % 7 != 0) {
                ctx.update(pBytes, 0, keyLen);
            }
            if ((round & 1) != 0) {
                ctx.update(result, 0, blocksize);
            } else {
                ctx.update(pBytes, 0, keyLen);
            }
            result = ctx.digest();
        }
        // Output layout: prefix, optional rounds=N$, salt, $, then the encoded digest.
        StringBuilder sb = new StringBuilder(saltPrefix);
        if (!roundsDefault) {
            sb.append(ROUNDS_PREFIX).append(rounds).append("$");
        }
        sb.append(saltString).append("$");
        // blocksize doubles as the variant selector; the byte triples follow the scheme's fixed
        // interleaving, and 10 groups of 4 plus one of 3 give 43 characters for the 32-byte
        // digest.
        if (blocksize == 32) {
            CryptBase64.encode24Bits(result[0], result[10], result[20], 4, sb);
            CryptBase64.encode24Bits(result[21], result[1], result[11], 4, sb);
            CryptBase64.encode24Bits(result[12], result[22], result[2], 4, sb);
            CryptBase64.encode24Bits(result[3], result[13], result[23], 4, sb);
            CryptBase64.encode24Bits(result[24], result[4], result[14], 4, sb);
            CryptBase64.encode24Bits(result[15], result[25], result[5], 4, sb);
            CryptBase64.encode24Bits(result[6], result[16], result[26], 4, sb);
            CryptBase64.encode24Bits(result[27], result[7], result[17], 4, sb);
            CryptBase64.encode24Bits(result[18], result[28], result[8], 4, sb);
            CryptBase64.encode24Bits(result[9], result[19], result[29], 4, sb);
            CryptBase64.encode24Bits((byte) 0, result[31], result[30], 3, sb);
        } else {
            // The 64-byte digest gives 21 groups of 4 plus a final 2 characters for result[63], 86
            // characters in all.
            CryptBase64.encode24Bits(result[0], result[21], result[42], 4, sb);
            CryptBase64.encode24Bits(result[22], result[43], result[1], 4, sb);
            CryptBase64.encode24Bits(result[44], result[2], result[23], 4, sb);
            CryptBase64.encode24Bits(result[3], result[24], result[45], 4, sb);
            CryptBase64.encode24Bits(result[25], result[46], result[4], 4, sb);
            CryptBase64.encode24Bits(result[47], result[5], result[26], 4, sb);
            CryptBase64.encode24Bits(result[6], result[27], result[48], 4, sb);
            CryptBase64.encode24Bits(result[28], result[49], result[7], 4, sb);
            CryptBase64.encode24Bits(result[50], result[8], result[29], 4, sb);
            CryptBase64.encode24Bits(result[9], result[30], result[51], 4, sb);
            CryptBase64.encode24Bits(result[31], result[52], result[10], 4, sb);
            CryptBase64.encode24Bits(result[53], result[11], result[32], 4, sb);
            CryptBase64.encode24Bits(result[12], result[33], result[54], 4, sb);
            CryptBase64.encode24Bits(result[34], result[55], result[13], 4, sb);
            CryptBase64.encode24Bits(result[56], result[14], result[35], 4, sb);
            CryptBase64.encode24Bits(result[15], result[36], result[57], 4, sb);
            CryptBase64.encode24Bits(result[37], result[58], result[16], 4, sb);
            CryptBase64.encode24Bits(result[59], result[17], result[38], 4, sb);
            CryptBase64.encode24Bits(result[18], result[39], result[60], 4, sb);
            CryptBase64.encode24Bits(result[40], result[61], result[19], 4, sb);
            CryptBase64.encode24Bits(result[62], result[20], result[41], 4, sb);
            CryptBase64.encode24Bits((byte) 0, (byte) 0, result[63], 2, sb);
        }
        // Clears the derived P and S buffers and the salt bytes, and resets two of the digest
        // contexts, before returning.
        Arrays.fill(sDigest, (byte) 0);
        Arrays.fill(pBytes, (byte) 0);
        Arrays.fill(sBytes, (byte) 0);
        ctx.reset();
        sCtx.reset();
        Arrays.fill(keyBytes, (byte) 0);
        Arrays.fill(saltBytes, (byte) 0);
        return sb.toString();
    }
}

/*
 * Computes counter-based one-time codes: a hex counter is padded and turned into bytes, MACed with
 * the secret's bytes as key, then cut by dynamic truncation to a fixed number of decimal digits.
 * The three variant methods differ only in the decoded MAC algorithm name they pass to
 * generateCode. hmac does the keyed hashing and hexToBytesTrimmed does the counter conversion. The
 * class keeps no state and cannot be instantiated.
 */
package com.dalveren.shpssdk.deviceinfo;

import com.dalveren.shpssdk.codec.XorHexCodec;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OtpGenerator {

    /**
     * Moduli indexed by digit count, so digitCount must parse to a value from 0 to 8, or the
     * lookup in generateCode throws.
     */
    private static final int[] POWERS_OF_TEN = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    private OtpGenerator() {
        // Prevent instantiation
    }

    public static String generateCodeVariant1(String secret, String counterHex, String digitCount) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        return generateCode(secret, counterHex, digitCount, XorHexCodec.decode("3D599E812CF06A99", "uwuwwvuwv"));
    }

    public static String generateCodeVariant2(String secret, String counterHex, String digitCount) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        return generateCode(secret, counterHex, digitCount, XorHexCodec.decode("3D57946B94D6062A3C9E", "uwwuvvwuw"));
    }

    public static String generateCodeVariant3(String secret, String counterHex, String digitCount) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        return generateCode(secret, counterHex, digitCount, XorHexCodec.decode("3E87744491EC06102B4B", "vvwwuuvuv"));
    }

    /**
     * Parses a decoded prefix followed by the hex text as one base-16 number, then drops the first
     * byte of BigInteger's byte array, so the bytes that remain depend on that prefix leading the
     * number.
     */
    private static byte[] hexToBytesTrimmed(String hex) {
        byte[] bigIntBytes = new BigInteger(XorHexCodec.decode("4446", "uvvwvuwwv") + hex, 16).toByteArray();
        byte[] trimmedBytes = new byte[bigIntBytes.length - 1];

        System.arraycopy(bigIntBytes, 1, trimmedBytes, 0, trimmedBytes.length);

        return trimmedBytes;
    }

    public static String generateCode(String secret, String counterHex, String digitCount, String algorithm) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException {
        int numDigits = Integer.parseInt(digitCount);
        StringBuilder counter = new StringBuilder(counterHex);

        // Left-pads the counter one decoded character at a time until it is 16 characters long; a
        // longer counter is kept whole.
        while (counter.length() < 16) {
            counter.insert(0, XorHexCodec.decode("45", "uuvwwuuwu"));
        }

        byte[] counterBytes = hexToBytesTrimmed(counter.toString());
        // The charset name is decoded at run time; a name the platform does not know throws
        // UnsupportedEncodingException.
        byte[] secretBytes = secret.getBytes(XorHexCodec.decode("0301135B4F", "vuuvwwvuw"));
        byte[] hmacResult = hmac(algorithm, secretBytes, counterBytes);

        // Dynamic truncation: the low nibble of the last byte selects four bytes of the HMAC
        int lastByteIndex = hmacResult.length - 1;
        // The offset ranges from 0 to 15; for example, a last byte of 0x3B gives offset 11, so
        // bytes 11 to 14 are read.
        int offset = hmacResult[lastByteIndex] & 0xF;

        // Masking the top byte with 0x7F clears the sign bit, so binaryCode is never negative and
        // the remainder below is 0 or more.
        int binaryCode = (hmacResult[offset] & 0x7F) << 24 |
                         (hmacResult[offset + 1] & 0xFF) << 16 |
                         (hmacResult[offset + 2] & 0xFF) << 8 |
                         (hmacResult[offset + 3] & 0xFF);

        // Example: binaryCode 1284755224 with six digits gives 755224, while a remainder of 4321
        // is left-padded below to six characters.
        int codeInt = binaryCode % POWERS_OF_TEN[numDigits];
        StringBuilder code = new StringBuilder(Integer.toString(codeInt));

        while (code.length() < numDigits) {
            code.insert(0, XorHexCodec.decode("47", "wuvuvvuwv"));
        }

        return code.toString();
    }

    /**
     * Looks up the MAC by name, keys it with the secret bytes under a decoded key algorithm label,
     * and MACs the counter in one call; an unknown name throws NoSuchAlgorithmException.
     */
    private static byte[] hmac(String algorithm, byte[] key, byte[] message) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance(algorithm);
        mac.init(new SecretKeySpec(key, XorHexCodec.decode("273620", "uwwvvuuvv")));
        return mac.doFinal(message);
    }
}

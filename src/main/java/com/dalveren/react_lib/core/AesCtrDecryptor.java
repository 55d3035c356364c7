/*
 * Decrypts AES-encrypted zip entry data in counter mode and feeds the same bytes to a MAC so
 * integrity can be checked later. The constructor derives the key from password and salt, checks
 * the stored password verifier, and only then builds the AES engine and MAC. Later decryptData
 * calls process the buffer in place, 16 bytes at a time, with a counter kept across calls.
 */
package com.dalveren.react_lib.core;

import java.util.Arrays;

import net.lingala.zip4j.crypto.AesCipherUtil;
import net.lingala.zip4j.crypto.Decrypter;
import net.lingala.zip4j.crypto.PBKDF2.MacBasedPRF;
import net.lingala.zip4j.crypto.engine.AESEngine;
import net.lingala.zip4j.model.AESExtraDataRecord;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.enums.AesKeyStrength;

public class AesCtrDecryptor implements Decrypter {
    public AESEngine cipher;
    public byte[] counterBlock;
    /**
     * Starts at 1 and persists across decryptData calls; each block uses one counter value, full
     * or partial, so only the last call should pass a length that is not a multiple of 16.
     */
    public int counter = 1;
    public MacBasedPRF mac;
    public byte[] keystream;

    public AesCtrDecryptor(AESExtraDataRecord keyRetriever, char[] password, byte[] salt, byte[] passwordVerifier, boolean isCaseInsensitive) throws ZipException {
        this.counterBlock = new byte[16];
        this.keystream = new byte[16];
        deriveKeysAndVerify(salt, passwordVerifier, password, keyRetriever, isCaseInsensitive);
    }

    /**
     * Finalizes the MAC over every byte passed to decryptData so far, so read it after the last
     * chunk has been decrypted.
     */
    public byte[] getMac() {
        return this.mac.doFinal();
    }

    public final void deriveKeysAndVerify(byte[] salt, byte[] passwordVerifier, char[] password, AESExtraDataRecord keyRetriever, boolean isCaseInsensitive) throws ZipException {
        if (password == null || password.length <= 0) {
            throw new ZipException("empty or null password provided for AES decryption", ZipException.Type.WRONG_PASSWORD);
        }
        AesKeyStrength aesKeyStrength = keyRetriever.getAesKeyStrength();
        byte[] derivedKey = AesCipherUtil.derivePasswordBasedKey(salt, password, aesKeyStrength, isCaseInsensitive);
        byte[] aesPasswordVerifier = AesCipherUtil.derivePasswordVerifier(derivedKey, aesKeyStrength);
        // A mismatch throws before cipher and mac are assigned, so a wrong password never yields a
        // decryptor that could produce garbage.
        if (!Arrays.equals(passwordVerifier, aesPasswordVerifier)) {
            throw new ZipException("Wrong Password", ZipException.Type.WRONG_PASSWORD);
        }
        this.cipher = AesCipherUtil.getAESEngine(derivedKey, aesKeyStrength);
        this.mac = AesCipherUtil.getMacBasedPRF(derivedKey, aesKeyStrength);
    }

    @Override
    public int decryptData(byte[] b, int off, int len) throws ZipException {
        int endIdx = off + len;
        for (int i = off; i < endIdx; i += 16) {
            // Example: off 0, len 40 gives blocks of 16, 16 and then 8 bytes.
            int nonEncryptedBytes = i + 16 <= endIdx ? 16 : endIdx - i;
            // The MAC is updated before the XOR, so it covers the ciphertext rather than the
            // plaintext.
            this.mac.update(b, i, nonEncryptedBytes);
            AesCipherUtil.prepareBuffAESIVBytes(this.counterBlock, this.counter);
            // Encrypting the counter block produces 16 keystream bytes; XORing them into the data
            // decrypts it in place.
            this.cipher.processBlock(this.counterBlock, this.keystream);
            for (int j = 0; j < nonEncryptedBytes; j++) {
                b[i + j] = (byte) (b[i + j] ^ this.keystream[j]);
            }
            this.counter++;
        }
        return len;
    }
}

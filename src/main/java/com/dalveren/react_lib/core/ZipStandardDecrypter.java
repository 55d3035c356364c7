/*
 * Decrypts data protected by the traditional ZIP password cipher for zip4j. The constructor seeds
 * the ZipCryptoKeys from the password and runs the 12-byte encryption header through them,
 * rejecting a wrong password. decryptData then decrypts buffers in place and continues from the
 * state the header left. Because each decrypted byte updates the shared keys, buffers must be
 * passed in stream order, and a new instance is needed for each entry.
 */
package com.dalveren.react_lib.core;

import net.lingala.zip4j.crypto.Decrypter;
import net.lingala.zip4j.exception.ZipException;

public class ZipStandardDecrypter implements Decrypter {
    public ZipCryptoKeys keys = new ZipCryptoKeys();

    public ZipStandardDecrypter(char[] password, long crtChecksum, long lastModTime,
                                byte[] encryptionHeader, boolean useUtf8ForPassword) throws ZipException {
        initKeys(encryptionHeader, password, lastModTime, crtChecksum, useUtf8ForPassword);
    }

    @Override
    public int decryptData(byte[] b, int off, int len) throws ZipException {
        // Only negative offset or length is rejected here; a null array or a range past its end
        // fails on the array access instead.
        if (off < 0 || len < 0) {
            throw new ZipException("one of the input parameters were null in standard decrypt data");
        }
        for (int i = off; i < (off + len); i++) {
            byte val = b[i];
            // Each byte is XORed with the next key-stream byte, and the plaintext result is fed
            // back into the key state.
            val ^= keys.nextByte();
            val &= 0xFF;
            keys.updateState(val);
            b[i] = val;
        }
        return len;
    }

    public final void initKeys(byte[] encryptionHeader, char[] password, long lastModTime,
                          long crcChecksum, boolean useUtf8ForPassword) throws ZipException {
        byte b;
        // A null or empty password is reported as a wrong password before any header byte is read.
        if(password != null && password.length > 0) {
            keys.computeChecksum(password, useUtf8ForPassword);
        } else {
            throw new ZipException("Wrong password!", ZipException.Type.WRONG_PASSWORD);
        }

        b = encryptionHeader[0];
        // All 12 header bytes advance the keys the same way. On the last byte, the decrypted value
        // must equal the top byte of the CRC (for CRC 0xAB123456 that is 0xAB) or bits 8 to 15 of
        // the modification time; if neither matches, the password is rejected.
        for (int i = 0; i < 12; i++) {
            if (i+1 == 12) {
                byte checkBytByte = (byte) (b ^ keys.nextByte());
                if(checkBytByte != (byte) (crcChecksum >> 24) && checkBytByte != (byte) (lastModTime >> 8)) {
                    throw new ZipException("Wrong password!", ZipException.Type.WRONG_PASSWORD);
                }
            }
            keys.updateState((byte) (b ^ keys.nextByte()));
            if (i != 11) {
                b = encryptionHeader[i+1];
            }
        }
    }
}

/*
 * Implements the zip4j Encrypter interface as a byte stream cipher over ZipCryptoKeys. The
 * constructor seeds the key state from the password and builds a 12-byte header of random bytes,
 * which getHeader returns. Each encryptData call XORs bytes in place with the next key byte and
 * feeds the input byte back into the key state, so bytes must go through in stream order.
 */
package com.dalveren.react_lib.core;

import java.security.SecureRandom;
import java.util.Objects;

import net.lingala.zip4j.crypto.Encrypter;
import net.lingala.zip4j.exception.ZipException;

public class StandardZipDecrypter implements Encrypter {
	public final ZipCryptoKeys cipher;
	public byte[] header;

	public StandardZipDecrypter(char[] password, long crc, boolean utf8) throws ZipException {
		cipher = new ZipCryptoKeys();
		initKeys(password, crc, utf8);
	}

	public final void initKeys(final char[] password, long crc, boolean utf8) throws ZipException {
		if (password == null || password.length <= 0) {
			throw new ZipException(
					"input password is null or empty, cannot initialize standard encrypter");
		}
		cipher.computeChecksum(password, utf8);
		header = generateHeader();
		cipher.computeChecksum(password, utf8);
		// Header bytes 11 and 10 take the top two bytes of the CRC before the whole header goes
		// through the cipher again.
		header[11] =
				(byte) (crc >>> 24);
		header[10] =
				(byte) (crc >>> 16);
		encryptData(header);
	}

	@Override
	public int encryptData(byte[] buff, int start, int len) throws ZipException {
		if (len < 0) {
			throw new ZipException("invalid length specified to decrpyt data");
		}
		for (int i = start; i < start + len; i++) {
			buff[i] = decryptByte(buff[i]);
		}
		return len;
	}

	@Override
	public int encryptData(byte[] buf) throws ZipException {
		return encryptData(buf, 0, Objects.requireNonNull(buf).length);
	}

	public byte decryptByte(byte data) {
		byte decryptedByte = (byte) ((data ^ (cipher.nextByte() & 0xff)));
		cipher.updateState(data);
		return decryptedByte;
	}

	public byte[] generateHeader() {
		int rand;
		byte[] buff = new byte[12];
		SecureRandom random = new SecureRandom();
		for (int i = 0; i < 12; i++) {
			rand = random.nextInt(256);
			buff[i] = decryptByte((byte) rand);
		}
		return buff;
	}

	public byte[] getHeader() {
		return header;
	}
}

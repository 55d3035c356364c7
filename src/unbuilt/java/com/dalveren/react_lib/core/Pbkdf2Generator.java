package com.dalveren.react_lib.core;

import java.util.Objects;

/**
 * PBKDF2 algorithm implementation.
 */
public class Pbkdf2Generator {

  public KeyHolder spec;
  public ByteTransformer prf;

  public Pbkdf2Generator(KeyHolder spec) {
    this(spec, null);
  }

  public Pbkdf2Generator(KeyHolder spec, ByteTransformer prf) {
    this.spec = spec;
    this.prf = prf;
  }

  public KeyHolder getSpec() {
    return spec;
  }

  public void setSpec(KeyHolder spec) {
    this.spec = spec;
  }

  public void setPrf(ByteTransformer prf) {
    this.prf = prf;
  }

  /**
   * Derive key from predefined spec already set in the object.
   *
   * @param passcode password to derive the key from.
   * @param keyLength intended key length; 0 uses the PRF block size.
   * @param useUtf8 set true to encode the password as UTF-8, otherwise, set false.
   * @return derived key
   */
  public byte[] deriveKey(char[] passcode, int keyLength, boolean useUtf8) {
    Objects.requireNonNull(passcode);

    byte[] passwordBytes = CharEncoding.toBytes(passcode, useUtf8);
    // initMac must run before getBlockSize because it may create prf.
    initMac(passwordBytes);

    if (keyLength == 0) {
      keyLength = prf.getBlockSize();
    }

    return pbkdf2(prf, spec.getSalt(), spec.getIterationCount(), keyLength);
  }

  /**
   * Generate derived key using PBKDF2 from given password bytes, salt, number of iteration, and
   * intended key length.
   */
  public final byte[] pbkdf2(ByteTransformer prf, byte[] salt, int iterationCount, int dkLen) {
    if (salt == null) {
      salt = new byte[0];
    }

    final int blockSize = prf.getBlockSize();
    // Example: dkLen 40 with a 32-byte block gives 2 blocks, and the 64 computed bytes are cut to
    // 40.
    final int numBlocks = ceilDiv(dkLen, blockSize);

    final int numDerivedBlocks = ((numBlocks - 1) * blockSize);
    int offset = 0;
    // dataOff is the number of bytes taken from the last block; when it equals blockSize, dest is
    // already exactly dkLen long.
    int dataOff = dkLen - numDerivedBlocks;
    // Initialize the destination
    byte[] dest = new byte[numBlocks * blockSize];
    for (int i = 1; i <= numBlocks; i++, offset += blockSize) {
      computeBlock(dest, offset, prf, salt, iterationCount, i);
    }

    if (dataOff < blockSize) {
      byte[] derivedKey = new byte[dkLen];
      System.arraycopy(dest, 0, derivedKey, 0, dkLen);
      return derivedKey;
    }

    return dest;
  }

  /**
   * Generate single block of F.
   */
  public final void computeBlock(
      byte[] dest, int destOff, ByteTransformer prf, byte[] salt, int c, int i) {

    // Initialize temp buffer
    final int blockSize = prf.getBlockSize();
    byte[] f = new byte[blockSize];

    // Initialize working buffer
    byte[] uArr = new byte[salt.length + 4];
    System.arraycopy(salt, 0, uArr, 0, salt.length);
    // The block index i, starting at 1, follows the salt as four big-endian bytes.
    writeInt(uArr, salt.length, i);

    // F(Password, Salt, c, i) = U_1 \xor U_2 \xor ... \xor U_c
    for (int count = 0; count < c; count++) {
      // Each round feeds the previous output back in; the first input is salt || INT(i). With c =
      // 0, the block stays all zero.
      uArr = prf.process(uArr);

      xorInto(f, uArr);
    }

    System.arraycopy(f, 0, dest, destOff, blockSize);
  }

  /**
   * Write Integer into byte array as four big-endian bytes.
   */
  public void writeInt(byte[] buffer, int bufferOffset, int i) {
    // The casts keep the low 8 bits; for example, 258 is written as 0, 0, 1, 2.
    buffer[bufferOffset] = (byte) (i / (256 * 256 * 256));
    buffer[bufferOffset + 1] = (byte) (i / (256 * 256));
    buffer[bufferOffset + 2] = (byte) (i / (256));
    buffer[bufferOffset + 3] = (byte) (i);
  }

  public final void initMac(byte[] password) {
    // The default transformer is built from the spec's algorithm only when none was supplied, and
    // it is kept for later calls.
    if (this.prf == null) {
      this.prf = new MacTransformer(spec.getAlgorithm());
    }
    this.prf.init(password);
  }

  public final void xorInto(byte[] a, byte[] b) {
    int len = a.length;
    for (int i = 0; i < len; i++) {
      // b must be at least as long as a.
      a[i] ^= b[i];
    }
  }

  /**
   * Get ceiling value of integer division (x/y).
   */
  public final int ceilDiv(int x, int y) {
    // Example: ceilDiv(40, 32) = 1 + 1 = 2, and ceilDiv(64, 32) = 2.
    return (x / y) + (x % y > 0 ? 1 : 0);
  }
}

/*
 * Encrypts or decrypts AES in counter mode from any byte offset of a stream, using a 16-byte IV
 * built from a 64-bit nonce and a block counter. The constructor seeks by setting the counter to
 * the whole blocks before the offset and then discarding the bytes inside the first block.
 * transform keeps the unused keystream of a partial block in keystreamBuffer and
 * keystreamRemaining, so calls over consecutive ranges must come in stream order.
 */
package com.dalveren.react_lib.core;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCtrStream {

  public final Cipher cipher;
  public final byte[] zeroBlock;
  public final byte[] keystreamBuffer;
  public final int blockSize;
  /**
   * Count of unused keystream bytes at the end of keystreamBuffer; zero means the cipher is at a
   * block boundary.
   */
  public int keystreamRemaining;

  public AesCtrStream(int mode, byte[] key, @Nullable String salt, long offset) {
    this(mode, key, hashString(salt), offset);
  }

  /**
   * Folds each char into a 64-bit value by XOR and then a shift-and-add multiply that wraps on
   * overflow; null gives 0.
   */
  public static long hashString(@Nullable String value) {
    if (value == null) {
      return 0;
    }

    long hash = 0;
    final int len = value.length();
    for (int i = 0; i < len; i++) {
      hash ^= value.charAt(i);
      hash += (hash << 1) + (hash << 4) + (hash << 5) + (hash << 7) + (hash << 8) + (hash << 40);
    }
    return hash;
  }

  public AesCtrStream(int mode, byte[] key, long nonce, long offset) {
    try {
      cipher = Cipher.getInstance("AES/CTR/NoPadding");
      blockSize = cipher.getBlockSize();
      zeroBlock = new byte[blockSize];
      keystreamBuffer = new byte[blockSize];
      // For offset 37 and 16-byte blocks, the counter is 2 and 5 keystream bytes of that block are
      // discarded below.
      long counter = offset / blockSize;
      int startPadding = (int) (offset % blockSize);
      // The key's algorithm name is the first "/"-separated part of the cipher's transformation
      // string.
      cipher.init(
          mode,
          new SecretKeySpec(key, com.google.android.exoplayer2.util.Util.split(cipher.getAlgorithm(), "/")[0]),
          new IvParameterSpec(toIvBytes(nonce, counter)));
      if (startPadding != 0) {
        byte[] paddingBytes = new byte[startPadding];
        skip(paddingBytes, 0, startPadding);
      }
    } catch (NoSuchAlgorithmException | NoSuchPaddingException
        | InvalidKeyException | InvalidAlgorithmParameterException e) {
      throw new RuntimeException(e);
    }
  }

  public final byte[] toIvBytes(long nonce, long counter) {
    // The nonce fills the first 8 bytes and the counter the last 8, both big-endian as ByteBuffer
    // writes by default.
    return ByteBuffer.allocate(16).putLong(nonce).putLong(counter).array();
  }

  public void skip(byte[] data, int offset, int length) {
    transform(data, offset, length, data, offset);
  }

  public final int updateCipher(byte[] in, int inOffset, int length, byte[] out, int outOffset) {
    try {
      return cipher.update(in, inOffset, length, out, outOffset);
    } catch (ShortBufferException e) {
      throw new RuntimeException(e);
    }
  }

  public void transform(byte[] in, int inOffset, int length, byte[] out, int outOffset) {
    // Use up keystream bytes left over from the previous partial block.
    while (keystreamRemaining > 0 && length > 0) {
      int keystreamOffset = blockSize - keystreamRemaining;
      out[outOffset++] = (byte) (in[inOffset++] ^ keystreamBuffer[keystreamOffset]);
      keystreamRemaining--;
      length--;
    }

    // A trailing partial block may stay buffered inside the cipher, so fewer bytes than length can
    // come back.
    int encryptedBytes = updateCipher(in, inOffset, length, out, outOffset);
    if (length == encryptedBytes) {
      return;
    }
    int outBlockRemainder = length - encryptedBytes;
    com.google.android.exoplayer2.util.Assertions.checkState(outBlockRemainder < blockSize);
    outOffset += encryptedBytes;

    // Fill the block with zeros so the cipher emits it, and keep the rest of the keystream.
    keystreamRemaining = blockSize - outBlockRemainder;
    int expectedKeystreamBytes = blockSize;
    // Zeros complete the buffered block: the first outBlockRemainder output bytes are the
    // transformed input and the rest are raw keystream saved for the next call. With 16-byte
    // blocks and 20 input bytes, 16 come back, 4 stay buffered, 12 zeros are fed and
    // keystreamRemaining becomes 12.
    int actualKeystreamBytes =
        updateCipher(zeroBlock, 0, keystreamRemaining, keystreamBuffer, 0);
    com.google.android.exoplayer2.util.Assertions.checkState(actualKeystreamBytes == expectedKeystreamBytes);
    for (int i = 0; i < outBlockRemainder; i++) {
      out[outOffset++] = keystreamBuffer[i];
    }
  }
}

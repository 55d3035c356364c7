package com.dalveren.react_lib.core;

/**
 * Bit reader over H.264/H.265 NAL unit data that skips emulation prevention bytes.
 */
public final class NalBitReader {

  /**
   * Reads bits most significant first. An 0x03 byte after two zero bytes is skipped whenever a
   * byte boundary is crossed. Every move ends in checkPosition, so the reader can never stand past
   * limit.
   */
  public byte[] data;
  public int bytePos;
  public int bitPos;
  public int limit;

  public NalBitReader(byte[] data, int offset, int limit) {
    reset(data, offset, limit);
  }

  /**
   * Reads an unsigned exponential Golomb code.
   */
  public final int readUE() {
    int leadingZeros = 0;
    while (!readBit()) {
      leadingZeros++;
    }
    // Exp-Golomb decoding: the value is 2^n - 1 plus the n bits after the first 1. Example: 00111
    // has n = 2 and suffix 11 = 3, giving 3 + 3 = 6.
    int codeNum = (1 << leadingZeros) - 1;
    // readBits(0) would return a stray value, because Java masks the shift distance so >>> 32
    // keeps every bit.
    if (leadingZeros > 0) {
      codeNum += readBits(leadingZeros);
    }
    return codeNum;
  }

  /**
   * Reads a signed exponential Golomb code.
   */
  public int readSE() {
    int codeNum = readUE();
    // Maps 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2: odd codes are positive and even codes are negative.
    return ((codeNum % 2 == 0 ? -1 : 1)) * ((codeNum + 1) / 2);
  }

  /**
   * Advances {@link #bitPos} by 1.
   */
  public void advanceBit() {
    bitPos++;
    if (bitPos == 8) {
      bitPos = 0;
      bytePos += (isEmulationPrevention(bytePos + 1)) ? 2 : 1;
    }
    checkPosition();
  }

  /**
   * Advances {@link #bitPos} by numBits.
   */
  public void skipBits(int numBits) {
    int oldByteOffset = bytePos;
    bytePos += (numBits / 8);
    bitPos += (numBits - ((numBits / 8) * 8));
    if (bitPos > 7) {
      bytePos++;
      bitPos -= 8;
    }
    // Each byte crossed is checked for an escape, and an escape found pushes the end one byte
    // further. Jumping to i + 3 loses nothing: bytes i + 1 and i + 2 cannot be escapes while
    // data[i] is 3.
    for (int i = oldByteOffset + 1; i <= bytePos; i++) {
      if (isEmulationPrevention(i)) {
        // Skip this byte.
        bytePos++;
        i += 2;
      }
    }
    checkPosition();
  }

  public boolean canSkipBits(int numBits) {
    int numBytes = numBits / 8;
    int newByteOffset = bytePos + (numBytes);
    int newBitOffset = bitPos + numBits - (numBytes * 8);
    if (newBitOffset > 7) {
      newByteOffset++;
      newBitOffset -= 8;
    }
    for (int i = bytePos + 1; i <= newByteOffset && newByteOffset < limit; i++) {
      if (isEmulationPrevention(i)) {
        // Skip this byte.
        newByteOffset++;
        i += 2;
      }
    }
    // Mirrors checkPosition: landing exactly on limit is allowed only at bit 0.
    return newByteOffset < limit || (newByteOffset == limit && newBitOffset == 0);
  }

  /**
   * Returns whether there is more RBSP data to read.
   */
  public boolean moreRbspData() {
    int tmpByteOffset = this.bytePos;
    int tmpBitOffset = this.bitPos;
    int leadingZeros = 0;
    // Pure lookahead that scans zero bits up to the next 1. The saved position is restored below.
    while (this.bytePos < limit && !readBit()) {
      leadingZeros++;
    }
    // If that 1 is the very last bit, bytePos reaches limit, so a trailing stop bit alone reports
    // no more data.
    boolean hasMore = this.bytePos != limit;
    this.bytePos = tmpByteOffset;
    this.bitPos = tmpBitOffset;
    if (hasMore) {
      return canSkipBits(2 * leadingZeros + 1);
    }
    return false;
  }

  /**
   * Reads a single bit.
   *
   * @return {@code true} if the bit is 1. {@code false} if the bit is 0.
   */
  public boolean readBit() {
    boolean returnValue = (data[bytePos] & (0x80 >> bitPos)) != 0;
    advanceBit();
    return returnValue;
  }

  public void reset(byte[] data, int offset, int limit) {
    this.data = data;
    this.bytePos = offset;
    this.limit = limit;
    this.bitPos = 0;
    checkPosition();
  }

  /**
   * Reads up to 32 bits.
   *
   * @param numBits The number of bits to read (up to 32).
   * @return An integer whose bits correspond to the read bits.
   */
  public int readBits(int numBits) {
    int returnValue = 0;
    // Example: bitPos 5, numBits 6 gives 11. The loop shifts the current byte left by 3, then the
    // next byte's top 3 bits are added, and the mask below keeps 6 bits.
    bitPos += numBits;
    while (bitPos > 8) {
      bitPos -= 8;
      returnValue |= (data[bytePos] & 0xFF) << bitPos;
      bytePos += (isEmulationPrevention(bytePos + 1)) ? 2 : 1;
    }
    returnValue |= (data[bytePos] & 0xFF) >> (8 - bitPos);
    returnValue &= 0xFFFFFFFF >>> (32 - numBits); // Clear any bits we set that were unwanted.
    // A read ending exactly on a byte end moves to the next byte, which keeps bitPos within 0..7.
    if (bitPos == 8) {
      bitPos = 0;
      bytePos += (!isEmulationPrevention(bytePos + 1)) ? 1 : 2;
    }
    checkPosition();
    return returnValue;
  }

  /**
   * Reads an unsigned Exp-Golomb-coded integer.
   *
   * @return The read value.
   */
  public int readUeValue() {
    return readUE();
  }

  public final void checkPosition() {
    Preconditions.checkState(
            0 <= bytePos
                    && (bytePos < limit || (bytePos == limit && bitPos == 0)));
  }

  /**
   * Returns whether the byte at position is an emulation_prevention_three_byte.
   *
   * @param position The position {@code bytePos} in the data.
   * @return Whether the byte at position is an emulation_prevention_three_byte.
   */
  public final boolean isEmulationPrevention(int position) {
    // The position must be at least 2 so that both preceding bytes exist inside data.
    return 2 <= position && position < limit
            && data[position] == 3
            && data[position - 2] == 0
            && data[position - 1] == 0;
  }
}

/*
 * Reads bit fields from a byte array, least significant bit first, with a cursor kept as a byte
 * index plus a bit offset from 0 to 7. Every read moves the cursor through skipBits, and
 * checkBounds then requires it to stay within the data. The cursor may rest exactly at the end
 * only on a byte boundary.
 */
package com.dalveren.react_lib.core;

public final class BitReader {

  public final byte[] data;
  public final int length;

  public int bytePosition;
  public int bitPosition;

  public BitReader(byte[] data) {
    this.data = data;
    this.length = data.length;
  }

  public void reset() {
    bytePosition = 0;
    bitPosition = 0;
  }

  public void seekToBit(int position) {
    bytePosition = (position / 8);
    bitPosition = position - (bytePosition * 8);
    checkBounds();
  }

  public void skipBits(int bits) {
    int bytes = bits / 8;
    bytePosition += bytes;
    // Example: at bit offset 6, skipping 11 bits adds 1 byte and 3 bits; offset 9 then carries to
    // the next byte with offset 1.
    bitPosition += (bits - bytes * 8);
    if (bitPosition > 7) {
      bytePosition++;
      bitPosition -= 8;
    }
    checkBounds();
  }

  public boolean readBoolean() {
    // Offset 0 is the lowest bit of the byte.
    boolean returnValue = ((data[bytePosition] & 0xFF) >> bitPosition & 1) == 1;
    skipBits(1);
    return returnValue;
  }

  public int readBits(int numBits) {
    int index = bytePosition;

    int bitsRead = Math.min(numBits, 8 - bitPosition);
    // Example: at offset 3 reading 10 bits, this takes 5 bits (bits 3 to 7). The loop then ORs the
    // next byte in shifted left by 5, and the mask keeps the low 10 bits.
    int returnValue = (data[index++] & 0xFF) >> bitPosition & (0xFF >> (8 - bitsRead));

    while (bitsRead < numBits) {
      returnValue |= (data[index++] & 0xFF) << bitsRead;
      bitsRead += 8;
    }

    // For numBits of 32 the shift is 0, so the mask keeps all bits.
    returnValue &= 0xFFFFFFFF >>> (32 - numBits);

    skipBits(numBits);
    return returnValue;
  }

  public final void checkBounds() {
    Preconditions.checkState(bytePosition >= 0
        && (bytePosition < length || (bytePosition == length && bitPosition == 0)));
  }

  public int remainingBits() {
    return (length - bytePosition) * 8 - bitPosition;
  }

  public int getPosition() {
    return bytePosition * 8 + bitPosition;
  }
}

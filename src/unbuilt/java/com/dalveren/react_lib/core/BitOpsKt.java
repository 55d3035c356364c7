/*
 * Static bit utilities for int, long, short and byte: counting set bits, leading and trailing
 * zeros, isolating the highest or lowest set bit, and rotating. Int and long cases call the JDK
 * methods directly. Byte and short cases first mask the value to 8 or 16 bits to drop sign
 * extension, then adjust the int result to the narrower width. Several results pass through
 * UnsignedInt, UnsignedLong, UnsignedShort or UnsignedByte .of, and narrow rotations go through
 * BitRotation.
 */
package com.dalveren.react_lib.core;

public final class BitOpsKt {
  /**
   * Example: 0b1011 gives 0b1000, 0 gives 0, and any negative value gives Integer.MIN_VALUE before
   * the of call.
   */
  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int takeHighestOneBitInt(int value) {
    return UnsignedInt.of(Integer.highestOneBit(value));
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int countOneBitsLong(long value) {
    return Long.bitCount(value);
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int countOneBitsInt(int value) {
    return Integer.bitCount(value);
  }

  /**
   * The mask keeps only 16 bits: (short) -1 becomes 0xFFFF and counts 16, where the sign-extended
   * int would count 32.
   */
  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int countOneBitsShort(short value) {
    return Integer.bitCount(UnsignedInt.of(value & 0xffff));
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int countTrailingZeroBitsInt(int value) {
    return Integer.numberOfTrailingZeros(value);
  }

  /**
   * Setting bit 16 caps the result at 16, so 0 yields 16 instead of 32, and 8 yields 3. Sign
   * extension of a negative short only touches higher bits, so it cannot change the count.
   */
  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int countTrailingZeroBitsShort(short value) {
    return Integer.numberOfTrailingZeros(value | 0x10000);
  }

  /**
   * Long.rotateLeft uses only the low six bits of bitCount, and a negative count rotates right.
   */
  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.a.class, kotlin.b.class})
  @SinceVersion(version = "1.6")
  public static final long rotateLeftLong(long value, int bitCount) {
    return UnsignedLong.of(Long.rotateLeft(value, bitCount));
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.a.class, kotlin.b.class})
  @SinceVersion(version = "1.6")
  public static final byte rotateLeftByte(byte value, int bitCount) {
    return UnsignedByte.of(BitRotation.rotateByteLeft(value, bitCount));
  }

  /**
   * Masking to 8 bits leaves 24 known leading zeros in the int, which are subtracted: 1 gives 31 -
   * 24 = 7, 0 gives 8, and (byte) -128 gives 0.
   */
  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int countLeadingZeroBitsByte(byte value) {
    return Integer.numberOfLeadingZeros(value & 0xff) - 24;
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int countLeadingZeroBitsLong(long value) {
    return Long.numberOfLeadingZeros(value);
  }

  /**
   * Only the low five bits of bitCount matter, so rotating 1 left by 33 gives 2, the same as
   * rotating by 1.
   */
  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.a.class, kotlin.b.class})
  @SinceVersion(version = "1.6")
  public static final int rotateLeftInt(int value, int bitCount) {
    return UnsignedInt.of(Integer.rotateLeft(value, bitCount));
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.a.class, kotlin.b.class})
  @SinceVersion(version = "1.6")
  public static final short rotateLeftShort(short value, int bitCount) {
    return UnsignedShort.of(BitRotation.rotateShortLeft(value, bitCount));
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int countLeadingZeroBitsInt(int value) {
    return Integer.numberOfLeadingZeros(value);
  }

  /**
   * Same as the byte case, but with 16 extra zeros subtracted: 1 gives 15 and 0 gives 16.
   */
  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int countLeadingZeroBitsShort(short value) {
    return Integer.numberOfLeadingZeros(value & 0xffff) - 16;
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.a.class, kotlin.b.class})
  @SinceVersion(version = "1.6")
  public static final long rotateRightLong(long value, int bitCount) {
    return UnsignedLong.of(Long.rotateRight(value, bitCount));
  }

  /**
   * Bit 8 caps the answer at 8, so 0 yields 8 and 12 yields 2.
   */
  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int countTrailingZeroBitsByte(byte value) {
    return Integer.numberOfTrailingZeros(value | 0x100);
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int countTrailingZeroBitsLong(long value) {
    return Long.numberOfTrailingZeros(value);
  }

  /**
   * Masks before searching so that sign bits above bit 15 are ignored: (short) -1 becomes 0xFFFF,
   * gives 0x8000, and the cast back yields -32768.
   */
  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final short takeHighestOneBitShort(short value) {
    return UnsignedShort.of((short) Integer.highestOneBit(value & 0xffff));
  }

  /**
   * Example: 12 (0b1100) gives 4, and 0 gives 0.
   */
  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final byte takeLowestOneBitByte(byte value) {
    return UnsignedByte.of((byte) Integer.lowestOneBit(value & 0xff));
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.a.class, kotlin.b.class})
  @SinceVersion(version = "1.6")
  public static final byte rotateRightByte(byte value, int bitCount) {
    return UnsignedByte.of(BitRotation.rotateByteRight(value, bitCount));
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final long takeLowestOneBitLong(long value) {
    return UnsignedLong.of(Long.lowestOneBit(value));
  }

  /**
   * The 0xFF mask drops sign extension, so (byte) -1 counts 8 rather than 32.
   */
  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int countOneBitsByte(byte value) {
    return Integer.bitCount(UnsignedInt.of(value & 0xff));
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.a.class, kotlin.b.class})
  @SinceVersion(version = "1.6")
  public static final int rotateRightInt(int value, int bitCount) {
    return UnsignedInt.of(Integer.rotateRight(value, bitCount));
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.a.class, kotlin.b.class})
  @SinceVersion(version = "1.6")
  public static final short rotateRightShort(short value, int bitCount) {
    return UnsignedShort.of(BitRotation.rotateShortRight(value, bitCount));
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final int takeLowestOneBitInt(int value) {
    return UnsignedInt.of(Integer.lowestOneBit(value));
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final short takeLowestOneBitShort(short value) {
    return UnsignedShort.of((short) Integer.lowestOneBit(value & 0xffff));
  }

  /**
   * (byte) -1 masks to 0xFF and keeps 0x80, and the cast back gives -128.
   */
  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final byte takeHighestOneBitByte(byte value) {
    return UnsignedByte.of((byte) Integer.highestOneBit(value & 0xff));
  }

  @InlineMarker
  @ExperimentalHistory(markerClass = {kotlin.b.class, kotlin.a.class})
  @SinceVersion(version = "1.5")
  public static final long takeHighestOneBitLong(long value) {
    return UnsignedLong.of(Long.highestOneBit(value));
  }
}

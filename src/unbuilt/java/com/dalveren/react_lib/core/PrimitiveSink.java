package com.dalveren.react_lib.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@FieldMethodParamMarker
@Keep2
public interface PrimitiveSink {

  @CanIgnoreReturnValue
  PrimitiveSink putBoolean(
          boolean value);

  @CanIgnoreReturnValue
  PrimitiveSink putDouble(double value);

  @CanIgnoreReturnValue
  PrimitiveSink putFloat(float value);

  @CanIgnoreReturnValue
  PrimitiveSink putInt(int value);

  @CanIgnoreReturnValue
  PrimitiveSink putLong(long value);

  @CanIgnoreReturnValue
  PrimitiveSink putShort(short value);

  @CanIgnoreReturnValue
  PrimitiveSink putBytes(ByteBuffer bytes);

  @CanIgnoreReturnValue
  PrimitiveSink putString(CharSequence str, Charset charset);

  @CanIgnoreReturnValue
  PrimitiveSink putByte(byte b);

  @CanIgnoreReturnValue
  PrimitiveSink putBytes(byte[] bytes);

  @CanIgnoreReturnValue
  PrimitiveSink putChar(char c);

  @CanIgnoreReturnValue
  PrimitiveSink putString(CharSequence str);

  /**
   * Writes len bytes of bytes beginning at index start.
   */
  @CanIgnoreReturnValue
  PrimitiveSink putBytes(byte[] bytes, int start, int len);
}

/*
 * Declares a fluent sink for primitive values, byte arrays, byte buffers and character sequences.
 * Every put method returns a PrimitiveSink so that calls can be chained, and the
 * CanIgnoreReturnValue marks let callers drop that result without an Error Prone warning.
 */
package com.dalveren.react_lib.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@FieldMethodParamMarker
@Keep2
public interface PrimitiveSink {

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  PrimitiveSink putBoolean(
          boolean value);

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  PrimitiveSink putDouble(double value);

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  PrimitiveSink putFloat(float value);

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  PrimitiveSink putInt(int value);

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  PrimitiveSink putLong(long value);

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  PrimitiveSink putShort(short value);

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  PrimitiveSink putBytes(ByteBuffer bytes);

  /**
   * The Charset overload lets the caller choose the encoding; the single-argument putString takes
   * no charset.
   */
  @com.google.errorprone.annotations.CanIgnoreReturnValue
  PrimitiveSink putString(CharSequence str, Charset charset);

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  PrimitiveSink putByte(byte b);

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  PrimitiveSink putBytes(byte[] bytes);

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  PrimitiveSink putChar(char c);

  @com.google.errorprone.annotations.CanIgnoreReturnValue
  PrimitiveSink putString(CharSequence str);

  /**
   * This overload takes an array together with a start and a length, alongside the whole-array
   * putBytes.
   */
  @com.google.errorprone.annotations.CanIgnoreReturnValue
  PrimitiveSink putBytes(byte[] bytes, int start, int len);
}

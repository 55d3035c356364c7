/*
 * Declares a chainable sink that feeds primitives, byte arrays, buffers, strings and funneled
 * objects into one hash computation and ends with hash() producing a HashCode. Each put method
 * returns the hasher itself, so calls can be strung together before hash() is called.
 */
package com.dalveren.react_lib.core;

import com.google.common.annotations.Beta;
import com.google.common.hash.Funnel;
import com.google.common.hash.HashCode;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

@FieldMethodParamMarker
@Beta
public interface ChainedHasher extends PrimitiveSink {
  /**
   * Produces the HashCode from everything put into this hasher up to this call.
   */
  HashCode hash();

  /**
   * Marked deprecated; the computed digest comes from hash(), not from this method.
   */
  @Override
  @Deprecated
  int hashCode();

  /**
   * Each override narrows the sink's return type to ChainedHasher, and CanIgnoreReturnValue lets
   * callers drop the result when they are not chaining.
   */
  @Override
  @CanIgnoreReturnValue
  ChainedHasher putBoolean(boolean value);

  @Override
  @CanIgnoreReturnValue
  ChainedHasher putByte(byte value);

  @Override
  @CanIgnoreReturnValue
  ChainedHasher putBytes(byte[] bytes);

  /**
   * Feeds len bytes of the array, starting at index off.
   */
  @Override
  @CanIgnoreReturnValue
  ChainedHasher putBytes(byte[] bytes, int off, int len);

  @Override
  @CanIgnoreReturnValue
  ChainedHasher putShort(short value);

  @Override
  @CanIgnoreReturnValue
  ChainedHasher putChar(char value);

  @Override
  @CanIgnoreReturnValue
  ChainedHasher putInt(int value);

  @Override
  @CanIgnoreReturnValue
  ChainedHasher putLong(long value);

  @Override
  @CanIgnoreReturnValue
  ChainedHasher putFloat(float value);

  @Override
  @CanIgnoreReturnValue
  ChainedHasher putDouble(double value);

  @Override
  @CanIgnoreReturnValue
  ChainedHasher putString(CharSequence charSequence);

  @Override
  @CanIgnoreReturnValue
  ChainedHasher putString(CharSequence charSequence, Charset charset);

  /**
   * Not on the sink: the funnel decides what parts of instance are written into this hasher.
   */
  @CanIgnoreReturnValue
  <T> ChainedHasher putObject(@UnknownNullness T instance, Funnel<? super T> funnel);

  @Override
  @CanIgnoreReturnValue
  ChainedHasher putBytes(ByteBuffer bytes);
}

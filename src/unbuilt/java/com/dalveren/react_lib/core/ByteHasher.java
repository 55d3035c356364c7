/*
 * Hash function base that reduces every input form to a byte array for the abstract
 * hashBytes(byte[], int, int). Ints and longs are written little-endian, unencoded chars as two
 * little-endian bytes each, and strings as bytes in the given charset. Streaming input goes to a
 * BufferedHasher, which collects every byte written and hashes the whole collection when hash() is
 * called.
 */
package com.dalveren.react_lib.core;

import com.google.common.hash.HashCode;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;

/**
 * Skeletal hash function that buffers all input and hashes it with
 * {@link #hashBytes(byte[], int, int)}.
 */
@FieldMethodParamMarker
@DefaultNonNull
public abstract class ByteHasher extends BaseHasher {

  @Override
  public HashCode hashBytes(ByteBuffer input) {
    // Sizes the buffer to the bytes remaining and consumes them, leaving the input buffer's
    // position at its limit.
    return newHasher(input.remaining()).putByteBufferChained(input).hash();
  }

  public static final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public ExposedByteArrayOutputStream(int initialCapacity) {
      super(initialCapacity);
    }

    public byte[] getBuffer() {
      return this.buf;
    }

    public int getCount() {
      return this.count;
    }

    /**
     * Grows buf to exactly the size needed, only when needed, and copies the remaining bytes
     * straight into it; the source buffer's position ends at its limit.
     */
    public void appendBytes(ByteBuffer byteBuffer) {
      int remaining = byteBuffer.remaining();
      if (count + remaining > this.buf.length) {
        this.buf = Arrays.copyOf(this.buf, count + remaining);
      }
      byteBuffer.get(this.buf, count, remaining);
      count += remaining;
    }
  }

  /**
   * An inner, non-static class, so hash() can reach the enclosing function's hashBytes.
   */
  public final class BufferedHasher extends AbstractHashSink {
    public final ExposedByteArrayOutputStream buffer;

    public BufferedHasher(int size) {
      buffer = new ExposedByteArrayOutputStream(size);
    }

    @Override
    public ByteDataSink putByteBuffer(ByteBuffer bytes) {
      return putByteBufferChained(bytes);
    }

    @Override
    public ChainedHasher putByteBufferChained(ByteBuffer b) {
      buffer.appendBytes(b);
      return this;
    }

    @Override
    public ByteDataSink putByte(byte b) {
      return putByteChained(b);
    }

    @Override
    public ByteDataSink putBytesRange(byte[] bytes, int off, int len) {
      return putBytesRangeChained(bytes, off, len);
    }

    @Override
    public ChainedHasher putByteChained(byte b) {
      buffer.write(b);
      return this;
    }

    @Override
    public ChainedHasher putBytesRangeChained(byte[] bytes, int off, int len) {
      buffer.write(bytes, off, len);
      return this;
    }

    @Override
    public HashCode hash() {
      // Passes the backing array itself with its count, so only the first count bytes are hashed
      // even when the array is larger.
      return ByteHasher.this.hashBytes(buffer.getBuffer(), 0, buffer.getCount());
    }
  }

  @Override
  public abstract HashCode hashBytes(byte[] input, int off, int len);

  @Override
  public HashCode hashInt(int input) {
    return hashBytes(
        ByteBuffer.allocate(Integer.BYTES).order(ByteOrder.LITTLE_ENDIAN).putInt(input).array());
  }

  @Override
  public HashCode hashLong(long input) {
    return hashBytes(
        ByteBuffer.allocate(Long.BYTES).order(ByteOrder.LITTLE_ENDIAN).putLong(input).array());
  }

  @Override
  public HashCode hashUnencodedChars(CharSequence input) {
    int length = input.length();
    // Uses two bytes per char with no charset encoding. Example: "ab" becomes bytes 61 00 62 00.
    ByteBuffer buffer = ByteBuffer.allocate(length * 2).order(ByteOrder.LITTLE_ENDIAN);
    for (int i = 0; i < length; i++) {
      buffer.putChar(input.charAt(i));
    }
    return hashBytes(buffer.array());
  }

  @Override
  public HashCode hashString(CharSequence input, Charset charset) {
    return hashBytes(input.toString().getBytes(charset));
  }

  @Override
  public ChainedHasher newHasher() {
    // 32 is only the starting buffer capacity; the buffer grows as needed.
    return newHasher(32);
  }

  @Override
  public ChainedHasher newHasher(int expectedInputSize) {
    // Negative sizes are rejected before any allocation; 0 is allowed.
    ArgumentChecks.checkArgument(expectedInputSize >= 0);
    return new BufferedHasher(expectedInputSize);
  }
}

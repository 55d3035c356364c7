/*
 * Turns every primitive, array, buffer, string and object written to the sink into single bytes
 * passed to putByteChained, which subclasses supply. The PrimitiveSink methods forward to their
 * Chained counterparts. Wider types break down into narrower ones: double to long, float to int,
 * then each into bytes with the lowest byte first. The Chained methods hand back the sink, so
 * calls can be strung together, and the byte stream depends only on call order.
 */
package com.dalveren.react_lib.core;

import com.google.common.hash.Funnel;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Skeletal implementation of {@link ChainedHasher} that writes every value as
 * little endian bytes through {@link #putByteChained(byte)}.
 */
@FieldMethodParamMarker
public abstract class AbstractHashSink implements ChainedHasher {
    /**
     * The PrimitiveSink entry points only forward, so a subclass that overrides a Chained method
     * changes both forms.
     */
    @Override
    @CanIgnoreReturnValue
    public PrimitiveSink putBoolean(boolean b) {
        return putBooleanChained(b);
    }

    @Override
    @CanIgnoreReturnValue
    public PrimitiveSink putDouble(double d) {
        return putDoubleChained(d);
    }

    @Override
    @CanIgnoreReturnValue
    public PrimitiveSink putFloat(float f) {
        return putFloatChained(f);
    }

    @Override
    @CanIgnoreReturnValue
    public PrimitiveSink putInt(int i) {
        return putIntChained(i);
    }

    @Override
    @CanIgnoreReturnValue
    public PrimitiveSink putLong(long l) {
        return putLongChained(l);
    }

    @Override
    @CanIgnoreReturnValue
    public PrimitiveSink putShort(short s) {
        return putShortChained(s);
    }

    @Override
    public PrimitiveSink putByte(byte b) {
        return putByteChained(b);
    }

    @Override
    @CanIgnoreReturnValue
    public PrimitiveSink putByteBuffer(ByteBuffer bytes) {
        return putByteBufferChained(bytes);
    }

    @Override
    @CanIgnoreReturnValue
    public PrimitiveSink putCharSequence(CharSequence charSequence, Charset charset) {
        return putCharSequenceChained(charSequence, charset);
    }

    @Override
    @CanIgnoreReturnValue
    public PrimitiveSink putBytes(byte[] bytes) {
        return putBytesChained(bytes);
    }

    @Override
    @CanIgnoreReturnValue
    public PrimitiveSink putChar(char c) {
        return putCharChained(c);
    }

    @Override
    @CanIgnoreReturnValue
    public PrimitiveSink putString(CharSequence charSequence) {
        return putStringChained(charSequence);
    }

    @Override
    @CanIgnoreReturnValue
    public PrimitiveSink putBytesRange(byte[] bytes, int off, int len) {
        return putBytesRangeChained(bytes, off, len);
    }

    @Override
    @CanIgnoreReturnValue
    public ChainedHasher putBooleanChained(boolean b) {
        // true becomes byte 1 and false becomes byte 0.
        return putByteChained(b ? (byte) 1 : (byte) 0);
    }

    @Override
    @CanIgnoreReturnValue
    public ChainedHasher putDoubleChained(double d) {
        // Raw bits keep different NaN bit patterns distinct instead of folding them into one
        // canonical NaN.
        return putLongChained(Double.doubleToRawLongBits(d));
    }

    @Override
    @CanIgnoreReturnValue
    public ChainedHasher putFloatChained(float f) {
        return putIntChained(Float.floatToRawIntBits(f));
    }

    @Override
    @CanIgnoreReturnValue
    public ChainedHasher putIntChained(int i) {
        // Little endian: 0x01020304 is written as 04, 03, 02, 01.
        putByteChained((byte) i);
        putByteChained((byte) (i >>> 8));
        putByteChained((byte) (i >>> 16));
        putByteChained((byte) (i >>> 24));
        return this;
    }

    @Override
    @CanIgnoreReturnValue
    public ChainedHasher putLongChained(long l) {
        // Shifts of 0, 8, up to 56 give the eight bytes lowest first, the same order that
        // putIntChained uses.
        for (int i = 0; i < 64; i += 8) {
            putByteChained((byte) (l >>> i));
        }
        return this;
    }

    @Override
    @CanIgnoreReturnValue
    public ChainedHasher putShortChained(short s) {
        putByteChained((byte) s);
        putByteChained((byte) (s >>> 8));
        return this;
    }

    @Override
    @CanIgnoreReturnValue
    public ChainedHasher putByteBufferChained(ByteBuffer bytes) {
        // Array-backed buffers are read straight from the backing array, starting at arrayOffset
        // plus position. The position is then moved to the limit, so the buffer ends fully
        // consumed, just as in the byte-by-byte branch where get() advances it.
        if (bytes.hasArray()) {
            putBytesRangeChained(
                    bytes.array(), bytes.arrayOffset() + bytes.position(), bytes.remaining());
            BufferCompat.position(bytes, bytes.limit());
        } else {
            for (int remaining = bytes.remaining(); remaining > 0; remaining--) {
                putByteChained(bytes.get());
            }
        }
        return this;
    }

    @Override
    @CanIgnoreReturnValue
    public ChainedHasher putCharSequenceChained(CharSequence charSequence, Charset charset) {
        // Encodes with the given charset, so the bytes differ from putStringChained, which writes
        // UTF-16 code units without a charset.
        return putBytesChained(charSequence.toString().getBytes(charset));
    }

    @Override
    @CanIgnoreReturnValue
    public ChainedHasher putBytesChained(byte[] bytes) {
        return putBytesRangeChained(bytes, 0, bytes.length);
    }

    @Override
    @CanIgnoreReturnValue
    public ChainedHasher putCharChained(char c) {
        // Two bytes per char, low byte first; 'A' (0x0041) becomes 41, 00.
        putByteChained((byte) c);
        putByteChained((byte) (c >>> 8));
        return this;
    }

    @Override
    @CanIgnoreReturnValue
    public ChainedHasher putStringChained(CharSequence charSequence) {
        // Each UTF-16 unit goes through putCharChained, so a surrogate pair is written as two
        // chars, four bytes.
        for (int i = 0, len = charSequence.length(); i < len; i++) {
            putCharChained(charSequence.charAt(i));
        }
        return this;
    }

    @Override
    @CanIgnoreReturnValue
    public ChainedHasher putBytesRangeChained(byte[] bytes, int off, int len) {
        // The range from off to off+len is checked against the array length before any byte is
        // written.
        ArgChecks.checkPositionIndexes(off, off + len, bytes.length);
        for (int i = 0; i < len; i++) {
            putByteChained(bytes[off + i]);
        }
        return this;
    }

    @Override
    @CanIgnoreReturnValue
    public <T> ChainedHasher putObject(@MaybeNull T instance, Funnel<? super T> funnel) {
        // The funnel writes the instance's parts back into this sink, so the object's bytes follow
        // whatever was written before it.
        funnel.funnel(instance, this);
        return this;
    }
}

/*
 * Static helpers that let each primitive write on a ChainedHasher be called as a function taking
 * the hasher as its first argument. Each method forwards its arguments to one matching *Chained
 * method on the hasher and returns that method's PrimitiveSink, so writes can be chained.
 * @CanIgnoreReturnValue marks that dropping the result is fine. The class keeps no state.
 */
package com.dalveren.react_lib.core;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class BufferWriteExtensionsKt {

    @CanIgnoreReturnValue
    public static PrimitiveSink putChar(ChainedHasher $this$putChar, char value) {
        return $this$putChar.putCharChained(value);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putDouble(ChainedHasher $this$putDouble, double value) {
        return $this$putDouble.putDoubleChained(value);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putFloat(ChainedHasher $this$putFloat, float value) {
        return $this$putFloat.putFloatChained(value);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putShort(ChainedHasher $this$putShort, short value) {
        return $this$putShort.putShortChained(value);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putString(ChainedHasher $this$putString, CharSequence input, Charset charset) {
        return $this$putString.putCharSequenceChained(input, charset);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putCharSequence(ChainedHasher $this$putCharSequence, CharSequence input) {
        return $this$putCharSequence.putStringChained(input);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putBoolean(ChainedHasher $this$putBoolean, boolean value) {
        return $this$putBoolean.putBooleanChained(value);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putByte(ChainedHasher $this$putByte, byte value) {
        return $this$putByte.putByteChained(value);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putBuffer(ChainedHasher $this$putBuffer, ByteBuffer b) {
        return $this$putBuffer.putByteBufferChained(b);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putBytes(ChainedHasher $this$putBytes, byte[] b) {
        return $this$putBytes.putBytesChained(b);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putInt(ChainedHasher $this$putInt, int value) {
        return $this$putInt.putIntChained(value);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putLong(ChainedHasher $this$putLong, long value) {
        return $this$putLong.putLongChained(value);
    }

    @CanIgnoreReturnValue
    public static PrimitiveSink putBytes(ChainedHasher $this$putBytes, byte[] bytes, int off, int len) {
        return $this$putBytes.putBytesRangeChained(bytes, off, len);
    }
}

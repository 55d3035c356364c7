/*
 * Abstract byte sink with no state of its own; subclasses write one byte, a slice of a byte array,
 * or the contents of a ByteBuffer, and any write may throw IOException.
 */
package com.dalveren.react_lib.core;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class ByteOutput {
    public abstract void writeByte(byte value) throws IOException;

    public abstract void writeBytes(byte[] value, int offset, int length) throws IOException;

    public abstract void writeByteBuffer(ByteBuffer value) throws IOException;

    public abstract void writeArray(byte[] array, int offset, int length) throws IOException;

    public abstract void writeAllBuffer(ByteBuffer array) throws IOException;
}

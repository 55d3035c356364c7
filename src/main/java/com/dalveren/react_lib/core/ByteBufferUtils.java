/*
 * Copies a buffer's remaining bytes into a new heap buffer flipped for reading, leaving the source
 * at its limit.
 */
package com.dalveren.react_lib.core;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferUtils {
    public static ByteBuffer copyRemaining(ByteBuffer buffer) {
        ByteBuffer copy = ByteBuffer.allocate(buffer.remaining());
        copy.put(buffer);
        ((Buffer) copy).flip();
        return copy;
    }
}

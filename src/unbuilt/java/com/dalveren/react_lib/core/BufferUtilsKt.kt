/*
 * Copies primitive arrays into buffers from BufferAllocator sized to the array length. Each buffer
 * is returned flipped, ready to read from position 0. The vararg helpers copy their arguments and
 * reuse these converters. The deprecated allocate functions only forward to BufferAllocator.
 */
package com.dalveren.react_lib.core

import java.nio.ByteBuffer
import java.nio.FloatBuffer
import java.nio.IntBuffer
import java.nio.ShortBuffer

fun ByteArray.asByteBuffer(): ByteBuffer {
    return BufferAllocator.allocateByteBuffer(this.size).apply {
        put(this@asByteBuffer)
        // flip sets the limit to the written length and the position to 0. Without it, the
        // position would stay past the last element and nothing would remain to read.
        flip()
    }
}

fun FloatArray.asFloatBuffer(): FloatBuffer {
    return BufferAllocator.allocateFloatBuffer(this.size).apply {
        put(this@asFloatBuffer)
        flip()
    }
}

fun IntArray.asIntBuffer(): IntBuffer {
    return BufferAllocator.allocateIntBuffer(this.size).apply {
        put(this@asIntBuffer)
        flip()
    }
}

fun ShortArray.asShortBuffer(): ShortBuffer {
    return BufferAllocator.allocateShortBuffer(this.size).apply {
        put(this@asShortBuffer)
        flip()
    }
}

fun byteBufferOf(vararg elements: Byte): ByteBuffer {
    return elements.copyOf().asByteBuffer()
}

fun intBufferOf(vararg elements: Int): IntBuffer {
    return elements.copyOf().asIntBuffer()
}

fun floatBufferOf(vararg elements: Float): FloatBuffer {
    return elements.copyOf().asFloatBuffer()
}

fun shortBufferOf(vararg elements: Short): ShortBuffer {
    return elements.copyOf().asShortBuffer()
}

@Deprecated("Do not use this.", ReplaceWith("ByteBuffer(size)"))
fun allocateByteBuffer(size: Int): ByteBuffer = BufferAllocator.allocateByteBuffer(size)

@Deprecated("Do not use this.", ReplaceWith("FloatBuffer(size)"))
fun allocateFloatBuffer(size: Int): FloatBuffer = BufferAllocator.allocateFloatBuffer(size)

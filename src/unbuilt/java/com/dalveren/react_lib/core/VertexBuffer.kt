/*
 * Abstract base for vertex data, where subclasses supply the FloatBuffer, componentCount, bind and
 * fill.
 */
package com.dalveren.react_lib.core

import java.nio.FloatBuffer

abstract class VertexBuffer : GlViewport() {
    val vertices: FloatArray = GlUtils2.DEFAULT_VERTICES.copyToFloatArray()
    protected abstract fun bind()
    abstract val buffer: FloatBuffer
    var count = 0

    internal inline fun increment() {
        count++
    }

    abstract val componentCount: Int
    open fun getVertexCount(): Int {
        // With 8 floats and componentCount 2, the limit gives 4 vertices.
        return buffer.limit() / componentCount
    }

    open fun getStride(): Int {
        // Stride in bytes at 4 per float, so componentCount 2 gives 8.
        return componentCount * 4
    }

    protected abstract fun fill(buffer: FloatBuffer)

    protected open fun releaseBuffer() {
        BufferUtils.release(buffer)
    }
}

/*
 * Wraps an OpenGL ES 2.0 buffer object for one target, generating it when no id is given, and
 * binds, unbinds or deletes it; each GLES20 call needs a current GL context.
 */
package com.dalveren.react_lib.core

import android.opengl.GLES20

internal open class GlBuffer(
    val target: Int,
    id: Int? = null
): Bindable2 {
    /**
     * A supplied id is used as given; otherwise exactly one buffer is generated and checked for GL
     * errors before its id is stored.
     */
    val bufferId = id ?: run {
        val bufferIds = uintArrayOf(0U)
        val ints = bufferIds.toIntArray()
        GLES20.glGenBuffers(1, ints, 0)
        // GL writes into a copy; take the generated id back
        bufferIds[0] = ints[0].toUInt()
        GlErrorChecker.checkError("glGenBuffers")
        bufferIds[0].toInt()
    }

    override fun unbind() {
        GLES20.glBindBuffer(target, 0)
    }

    override fun bind() {
        GLES20.glBindBuffer(target, bufferId)
    }

    /**
     * bufferId keeps its value after deletion, so the object must not be bound again.
     */
    fun delete() {
        GLES20.glDeleteBuffers(1, uintArrayOf(bufferId.toUInt()).toIntArray(), 0)
    }
}

package com.dalveren.react_lib.core

import android.opengl.EGL14
import android.opengl.EGLContext

/**
 * An extension of [EglContextBase] over a shared [EGLContext] that is also stopped
 * when the instance is garbage collected.
 */
internal class ManagedEglContext @JvmOverloads constructor(
        parent: EGLContext? = EGL14.EGL_NO_CONTEXT,
        flags: Int = 0
) : EglContextBase(EglContextHolder(parent), flags) {

    private fun releaseBase() {
        super.release()
    }

    private fun stopBase() {
        super.stop()
    }

    /**
     * Runs on the finalizer thread when the object is collected, stopping the base context even if
     * stop was never called.
     */
    protected fun finalize() {
        stopBase()
    }

    override fun release() {
        releaseBase()
    }

    override fun stop() {
        stopBase()
    }

    companion object {
        // Bit values for the flags constructor parameter
        const val FLAG_BIT_0 = 1
        const val FLAG_BIT_1 = 2
    }
}

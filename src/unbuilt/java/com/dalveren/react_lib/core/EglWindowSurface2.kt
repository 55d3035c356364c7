/*
 * Wraps an EGL surface and checks whether it is current on its context.
 */
package com.dalveren.react_lib.core

abstract class EglWindowSurface2(
    eglCore: ManagedEglContext,
    eglSurface: EglSurface
) : EglSurfaceBase(eglCore, eglSurface) {

    fun isCurrent() = eglCore.isCurrent(eglSurface)
}

package com.dalveren.react_lib.core

/**
 * EGL surface of the given size, created through the [ManagedEglContext].
 */
open class WindowSurface(eglCore: ManagedEglContext, width: Int, height: Int) :
    EglSurfaceBase(eglCore, eglCore.createWindowSurface(width, height)) {

  /**
   * The superclass is constructed first with the new surface, and only then is the size recorded.
   */
  init {
    setWidth(width)
    setHeight(height)
  }
}

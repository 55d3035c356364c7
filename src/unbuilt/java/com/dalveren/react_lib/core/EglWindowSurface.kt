/*
 * Wraps one EGL surface together with its context and delegates making it current, presentation
 * timing and size queries to that context.
 */
package com.dalveren.react_lib.core

open class EglWindowSurface(var eglCore: ManagedEglContext, var eglSurface: EglSurface) {

  fun isValid(): Boolean {
    return eglCore.isSurfaceValid(eglSurface)
  }

  /**
   * Afterwards the object holds the no-surface value, and the cached sizes go back to unknown.
   */
  open fun release() {
    eglCore.destroySurface(eglSurface)
    eglSurface = EglHelper.noSurfaceVal
    height = -1
    width = -1
  }

  /**
   * A negative value means no override, so the getter queries the surface instead.
   */
  private var width: Int = -1
  private var height: Int = -1

  fun getWidth(): Int = if (width < 0) eglCore.querySurface(eglSurface, EglHelper.widthAttr) else width

  fun getHeight(): Int = if (height < 0) eglCore.querySurface(eglSurface, EglHelper.heightAttr) else height

  fun makeCurrent() {
    eglCore.makeCurrent(eglSurface)
  }

  fun makeNothingCurrent() {
    eglCore.releaseBase()
  }

  fun setHeight(height: Int) {
    this.height = height
  }

  fun setPresentationTime(nsecs: Long) {
    eglCore.setPresentationTime(eglSurface, nsecs)
  }

  fun setWidth(width: Int) {
    this.width = width
  }

}

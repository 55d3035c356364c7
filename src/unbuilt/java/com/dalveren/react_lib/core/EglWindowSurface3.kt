/*
 * Wraps an EGL window surface that ManagedEglContext creates from either a Surface or a
 * SurfaceTexture, and can also release the given Surface when asked to.
 */
package com.dalveren.react_lib.core

import android.graphics.SurfaceTexture
import android.view.Surface

open class EglWindowSurface3 : EglWindowSurface2 {

  private var surface: Surface? = null
  private var releaseSurface = false

  @JvmOverloads
  constructor(eglCore: ManagedEglContext, surface: Surface, releaseSurface: Boolean = false) : super(
    eglCore, eglCore.createWindowSurface(surface)
  ) {
    this.surface = surface
    this.releaseSurface = releaseSurface
  }

  constructor(eglCore: ManagedEglContext, surfaceTexture: SurfaceTexture) : super(eglCore, eglCore.createWindowSurface(surfaceTexture))


  /**
   * The parent release runs first, so the EGL surface goes before its Surface; the SurfaceTexture
   * constructor leaves releaseSurface false, so only the EGL side is released there.
   */
  override fun release() {
    super.release()
    if (releaseSurface) {
      surface?.release()
      surface = null
    }
  }

}

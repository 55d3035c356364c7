/*
 * Records a width and height, reading both from the current GL viewport while either is still
 * unset, and calls onSizeChanged only when the size actually changes.
 */
package com.dalveren.react_lib.core

import android.opengl.GLES20

/**
 * Query the GL viewport and record it.
 */
abstract class GlViewport {
  private val viewport = IntArray(4)

  var width: Int = -1

  var height: Int = -1

  fun setSize(
    width: Int,
    height: Int,
  ) {
    if (width == this.width && height == this.height) return

    this.width = width
    this.height = height
    onSizeChanged()
  }

  open fun onSizeChanged() {
  }

  fun queryViewport() {
    if (height == -1 || width == -1) {
      GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0)
      // Indices 2 and 3 of the GL_VIEWPORT result hold width and height.
      setSize(viewport[2], viewport[3])
    }
  }
}

package com.dalveren.react_lib.core

import android.opengl.EGLContext

/**
 * Wraps a native EGL context.
 */
data class EglContext(val native: EGLContext?)

/*
 * Wraps a possibly null Android EGL display handle in a value type.
 */
package com.dalveren.react_lib.core

import android.opengl.EGLDisplay

data class EglDisplay(val native: EGLDisplay?)

/*
 * Wraps an Android EGLConfig so that it compares by the wrapped config.
 */
package com.dalveren.react_lib.core

import android.opengl.EGLConfig

internal data class EglConfig internal constructor(
    val native: EGLConfig
)

/*
 * Holds one shared animation duration of 400 milliseconds as a compile-time constant.
 */
package com.dalveren.react_lib.core

object AnimationConfig {
    const val ANIMATION_DURATION_MS = 400L
}

/*
 * Declares an inline property on zero-argument property references whose getter always throws
 * NotImplementedError.
 */
package com.dalveren.react_lib.core

import kotlin.reflect.KProperty0

@SinceKotlin("1.2")
inline val KProperty0<*>.isStubbed: Boolean
  get() = throw NotImplementedError("Implementation is intrinsic")

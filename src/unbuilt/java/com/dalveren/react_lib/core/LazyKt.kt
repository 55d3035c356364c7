/*
 * Allows references to internal standard-library types. initializedLazy wraps a value that already
 * exists, so it works as a ready delegate without any computation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalveren.react_lib.core

// InitializedLazyImpl is internal to the standard library
import kotlin.InitializedLazyImpl

@Suppress("NOTHING_TO_INLINE")
inline operator fun <T> LazyValue<T>.getValue(thisRef: kotlin.Any?, property: KPropertyAccessor<*>) =
    value

fun <T> initializedLazy(target: T): LazyValue<T> = InitializedLazyImpl(target)

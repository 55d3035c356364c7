@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dalveren.react_lib.core

/**
 * Creates a new array of the specified [size], where each element is calculated by calling the specified
 * [init] function.
 *
 * The function [init] is called for each array element sequentially starting from the first one.
 * It should return the value for an array element given its index.
 */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@kotlin.internal.InlineOnly
inline fun UIntArray(size: Int, init: (Int) -> UInt): UIntArray {
    // Each UInt is stored by its bit pattern, so UInt.MAX_VALUE becomes -1 in the backing
    // IntArray.
    return UIntArray(IntArray(size) { index -> init(index).toInt() })
}

/**
 * Creates a new array with the specified [elements].
 */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@kotlin.internal.InlineOnly
inline fun uintArrayOf(vararg elements: UInt): UIntArray {
    // A vararg of UInt already arrives as a UIntArray, so it is returned as is.
    return elements
}

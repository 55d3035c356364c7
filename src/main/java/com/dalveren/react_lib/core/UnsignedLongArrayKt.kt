package com.dalveren.react_lib.core

import kotlin.ULongArray

/**
 * Creates a new [ULongArray] with the specified [size],
 * where each element is calculated by calling the specified
 * [init] function.
 *
 * The function [init] is called for each array element
 * sequentially starting from the first one.
 * It should return the value for an array element given its index.
 */
@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
public inline fun ULongArray(size: Int, init: (Int) -> ULong): ULongArray {
    // Values are stored as signed longs with the same bits, so a ULong above Long.MAX_VALUE is
    // held as a negative long.
    return LongArray(size) { index -> init(index).toLong() }.asULongArray()
}

/**
 * Creates an array of unsigned longs with the specified [elements].
 */
@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
public inline fun ulongArrayOf(vararg elements: ULong): ULongArray = elements

/*
 * Random helpers for unsigned types built on Random's signed methods. The inclusive-range variants
 * turn the range into a half-open one and delegate to the Between functions, which flip the sign
 * bit so that signed order matches unsigned order. The byte variants fill a signed view of the
 * same storage.
 */
package com.dalveren.react_lib.core

import kotlin.random.Random

@SinceKotlin("1.5")
@ExperimentalUnsignedTypes
public fun Random.nextUInt(range: UIntRange): UInt {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")

    // If last is below MAX, last+1 is the exclusive bound. Otherwise, if first is above MIN, both
    // ends shift down by one and 1 is added back: 5u..UInt.MAX_VALUE draws from [4u, MAX) and then
    // adds 1. The full range uses plain nextUInt().
    return if (range.last < UInt.MAX_VALUE)
        nextUIntBetween(range.first, range.last + 1u)
    else if (range.first > UInt.MIN_VALUE)
        nextUIntBetween(range.first - 1u, range.last) + 1u
    else
        nextUInt()
}

@SinceKotlin("1.5")
@ExperimentalUnsignedTypes
public fun Random.nextULong(range: ULongRange): ULong {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot get random in empty range: $range")

    return if (range.last < ULong.MAX_VALUE)
        nextULongBetween(range.first, range.last + 1u)
    else if (range.first > ULong.MIN_VALUE)
        nextULongBetween(range.first - 1u, range.last) + 1u
    else
        nextULong()
}

@SinceKotlin("1.5")
@ExperimentalUnsignedTypes
public fun Random.nextULongBetween(from: ULong, until: ULong): ULong {
    checkULongRangeBounds(from, until)

    // XOR with Long.MIN_VALUE flips the top bit, mapping 0uL to Long.MIN_VALUE and ULong.MAX_VALUE
    // to Long.MAX_VALUE, so nextLong gets its bounds in the same order, and the result is flipped
    // back.
    return (nextLong(from.toLong() xor Long.MIN_VALUE, until.toLong() xor Long.MIN_VALUE) xor Long.MIN_VALUE).toULong()
}

@SinceKotlin("1.5")
@ExperimentalUnsignedTypes
public fun Random.nextUIntBetween(from: UInt, until: UInt): UInt {
    checkUIntRangeBounds(from, until)

    return (nextInt(from.toInt() xor Int.MIN_VALUE, until.toInt() xor Int.MIN_VALUE) xor Int.MIN_VALUE).toUInt()
}

@SinceKotlin("1.5")
@ExperimentalUnsignedTypes
public fun Random.nextUInt(): UInt = nextInt().toUInt()

@SinceKotlin("1.5")
@ExperimentalUnsignedTypes
public fun Random.nextULong(): ULong = nextLong().toULong()

@SinceKotlin("1.5")
@ExperimentalUnsignedTypes
public fun Random.nextULongUntil(until: ULong): ULong = nextULongBetween(0u, until)

@SinceKotlin("1.5")
@ExperimentalUnsignedTypes
public fun checkUIntRangeBounds(from: UInt, until: UInt) {
    // until must be strictly greater, so an empty span such as 3u to 3u fails require with
    // IllegalArgumentException.
    require(until > from) { boundsErrorMessage(from, until) }
}

@SinceKotlin("1.5")
@ExperimentalUnsignedTypes
public fun checkULongRangeBounds(from: ULong, until: ULong) {
    require(until > from) { boundsErrorMessage(from, until) }
}

@ExperimentalUnsignedTypes
public fun Random.nextUBytes(size: Int): UByteArray = nextBytes(size).asUByteArray()

/**
 * Fills the given array in place through its ByteArray view and returns that same array.
 */
@ExperimentalUnsignedTypes
public fun Random.nextUBytes(array: UByteArray): UByteArray = array.apply { nextBytes(asByteArray()) }

@SinceKotlin("1.5")
@ExperimentalUnsignedTypes
public fun Random.nextUIntUntil(until: UInt): UInt = nextUIntBetween(0u, until)

@ExperimentalUnsignedTypes
public fun Random.nextUBytes(array: UByteArray, fromIndex: Int = 0, toIndex: Int = array.size): UByteArray =
    array.apply {
        nextBytes(array.asByteArray(), fromIndex, toIndex)
    }

package com.dalveren.react_lib.core

import kotlin.UShort

/**
 * Returns an [UIntArray] containing all of the elements of this collection.
 */
@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
public fun Collection<UInt>.toUIntArray(): UIntArray {
    // Array is sized from the collection, so each element lands at its iteration position; an
    // empty collection gives an empty array.
    val result = UIntArray(size)
    var index = 0
    for (element in this) result[index++] = element
    return result
}

/**
 * Returns an [ULongArray] containing all of the elements of this collection.
 */
@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
public fun Collection<ULong>.toULongArray(): ULongArray {
    val result = ULongArray(size)
    var index = 0
    for (element in this) result[index++] = element
    return result
}

/**
 * Returns an [UShortArray] containing all of the elements of this collection.
 */
@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
public fun Collection<UShort>.toUShortArray(): UShortArray {
    val result = UShortArray(size)
    var index = 0
    for (element in this) result[index++] = element
    return result
}


/**
 * Returns the sum of all elements in the collection.
 */
@SinceKotlin("1.5")
@OptIn(ExperimentalUnsignedTypes::class)
@JvmName("sumOfUByte")
public fun Iterable<UByte>.sumOfUByte(): UInt {
    // Each UByte is widened to UInt before adding, and the total wraps modulo 2^32 instead of
    // failing; an empty iterable gives 0u.
    var sum: UInt = 0u
    for (element in this) {
        sum += element
    }
    return sum
}

/**
 * Returns the sum of all elements in the collection.
 */
@SinceKotlin("1.5")
@OptIn(ExperimentalUnsignedTypes::class)
@JvmName("sumOfUInt")
public fun Iterable<UInt>.sumOfUInt(): UInt {
    // Overflow wraps silently, e.g. UInt.MAX_VALUE plus 1u sums to 0u.
    var sum: UInt = 0u
    for (element in this) {
        sum += element
    }
    return sum
}

/**
 * Returns the sum of all elements in the collection.
 */
@SinceKotlin("1.5")
@OptIn(ExperimentalUnsignedTypes::class)
@JvmName("sumOfULong")
public fun Iterable<ULong>.sumOfULong(): ULong {
    // Wraps modulo 2^64 on overflow; an empty iterable gives 0u.
    var sum: ULong = 0u
    for (element in this) {
        sum += element
    }
    return sum
}

/**
 * Returns the sum of all elements in the collection.
 */
@SinceKotlin("1.5")
@OptIn(ExperimentalUnsignedTypes::class)
@JvmName("sumOfUShort")
public fun Iterable<UShort>.sumOfUShort(): UInt {
    // UShort has no direct plus on UInt here, so each element is widened first.
    var sum: UInt = 0u
    for (element in this) {
        sum += element.toUInt()
    }
    return sum
}


/**
 * Returns an [UByteArray] containing all of the elements of this collection.
 */
@SinceKotlin("1.3")
@ExperimentalUnsignedTypes
public fun Collection<UByte>.toUByteArray(): UByteArray {
    val result = UByteArray(size)
    var index = 0
    for (element in this) result[index++] = element
    return result
}

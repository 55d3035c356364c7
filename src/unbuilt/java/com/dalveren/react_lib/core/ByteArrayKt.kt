/*
 * Builds UByteArray values, from an index function or from varargs.
 */
package com.dalveren.react_lib.core

@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@InlineOnly
public fun createUByteArray(size: Int, init: (Int) -> UByte): UByteArray {
    val array = ByteArray(size)
    for (i in 0 until size) {
        // toByte keeps the bits: 255u is stored as -1 and reads back as 255u.
        array[i] = init(i).toByte()
    }
    return array.asUByteArray()
}

@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@InlineOnly
fun invoke(vararg elements: UByte): UByteArray = elements

/*
 * Width constants whose masks are Longs for unsigned widening; for example, (b.toLong() and
 * BYTE_MASK) turns byte -1 into 255.
 */
package com.dalveren.react_lib.core

/**
 * Constants for various sizes
 */
object SizeConstants {
    const val BITS_PER_BYTE = 8
    const val BYTE_MASK = 0xFFL
    const val INT_MASK = 0xFFFFFFFFL
    const val SHORT_MASK = 0xFFFFL
    const val MAX_SIGNED_BYTE = 0x7FL
    const val NEGATIVE_ONE_LONG = -1L
    const val ZERO_LONG = 0L
    const val ONE_LONG = 1L
    const val BYTES_PER_INT = 4
    const val BYTES_PER_SHORT = 2
}

/*
 * Groups fixed fallback constants, as strings, ints, longs, a float and a double, in one object.
 */
package com.dalveren.react_lib.core

/**
 * Sentinel values.
 */
object DefaultSentinels {
    /**
     * The four-letter text "NULL", not a Kotlin null.
     */
    const val NULL_STRING = "NULL"
    const val EMPTY_STRING = ""
    const val NEG_ONE_STRING = "-1"
    const val NEG_TWO_STRING = "-2"
    const val NEG_ONE_INT = -1
    const val NEG_TWO_INT = -2
    const val ZERO_LONG = 0L
    const val NEG_ONE_LONG = -1L
    const val NEG_ONE_FLOAT = -1f
    const val DEFAULT_DOUBLE = -1.0
}

/*
 * Holds a bit-test extension on Int and a helper that wraps an okio sink in gzip compression.
 */
package com.dalveren.react_lib.core

object ByteBitUtils {

    const val INT_VALUE_1 = 1
    const val INT_VALUE_2 = 2
    const val INT_VALUE_3 = 3
    const val INT_VALUE_4 = 4

    const val BYTE_VALUE_0: Byte = 0
    const val BYTE_VALUE_1: Byte = 1
    const val BYTE_VALUE_2: Byte = 2
    const val BYTE_VALUE_3: Byte = 3

    fun Int.isBitSet(bit: Int): Boolean {
        return testBit(this, bit)
    }

    @Suppress("NOTHING_TO_INLINE")
    private inline fun testBit(b: Int, bit: Int): Boolean {
        // Shifts the wanted bit down to position 0 and masks it: 6 (binary 110) with bit 1 gives
        // 3, and 3 and 1 is 1, so true.
        return (b shr bit) and INT_VALUE_1 == INT_VALUE_1
    }
}

/**
包装为gzip流
 */
fun okio.Sink.gzip(): okio.GzipSink {
    return okio.GzipSink(this)
}

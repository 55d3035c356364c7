/*
 * Iterates over a ShortArray from index 0 to its end.
 */
package com.dalveren.react_lib.core

import java.util.NoSuchElementException

internal class ShortArrayIterator(private val array: ShortArray) : ShortIterator() {
    private var index = 0
    public override fun hasNext(): Boolean = index < array.size

    public override fun nextShort(): Short {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Steps index back after a read past the end, so hasNext stays false.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}

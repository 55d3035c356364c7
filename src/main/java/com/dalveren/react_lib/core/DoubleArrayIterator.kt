package com.dalveren.react_lib.core

import java.util.NoSuchElementException

/** An iterator over a sequence of values of type `Double`. */
private class DoubleArrayIterator(private val array: DoubleArray) : DoubleIterator() {
    private var index = 0

    override fun hasNext() = index < array.size

    override fun nextDouble(): Double {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Rolling back the index keeps every call past the end failing with
            // NoSuchElementException.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}

/*
 * Iterates a FloatArray in order, turning a read past its end into NoSuchElementException.
 */
package com.dalveren.react_lib.core

import java.util.NoSuchElementException

class FloatArrayIterator(val array: FloatArray) : FloatIterator() {

    private var index = 0

    override fun hasNext(): Boolean {
        return index < array!!.size
    }

    override fun nextFloat(): Float {
        return try {
            array!![index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so index stays at size after a failed read.
            index--
            throw NoSuchElementException(e.message)
        }
    }

}

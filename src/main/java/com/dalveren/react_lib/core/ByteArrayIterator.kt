/*
 * Walks a byte array from front to back as a primitive ByteIterator, so each byte is returned
 * without boxing.
 */
package com.dalveren.react_lib.core

import java.util.NoSuchElementException

class ByteArrayIterator(private val array: ByteArray) : ByteIterator() {
    private var index = 0
    override fun hasNext(): Boolean = index < array.size
    override fun nextByte(): Byte {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // The post-increment has already advanced index before the failed access, so it is
            // undone here and the end is reported the way Iterator requires.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}

package com.dalveren.react_lib.core

import java.util.NoSuchElementException

/**
 * An iterator over a sequence of values of type `Boolean`.
 */
internal class BooleanArrayIterator(val array: BooleanArray) : BooleanIterator() {
    var index = 0
    override fun hasNext() = index < array.size
    /**
     * array[index++] increments before the access throws, so index-- restores it to array size.
     */
    override fun nextBoolean() = try { array[index++] } catch (e: ArrayIndexOutOfBoundsException) { index--; throw NoSuchElementException(e.message) }
}

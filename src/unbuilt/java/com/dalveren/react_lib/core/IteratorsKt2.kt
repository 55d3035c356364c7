package com.dalveren.react_lib.core

/**
 * Returns an iterator over the elements of [array].
 */
fun <T> iterator(array: Array<T>): Iterator<T> {
    // The array itself is passed to ArrayIterator, not a copy of it.
    return ArrayIterator(array)
}

package com.dalveren.react_lib.core

/**
 * Iterates over all elements of this iterator and calls the specified [operation] function on each element.
 */
public inline fun <T> Iterator<T>.forEach(operation: (T) -> Unit): Unit {
    // Consumes the iterator, so a second pass over the same iterator sees nothing.
    while (hasNext()) operation(next())
}

/**
 * Returns the receiver itself, not a copy.
 */
public fun <T> Iterator<T>.asIterator(): Iterator<T> = this

public fun <T> Iterator<T>.withIndex(): Iterator<IndexedValue<T>> = IndexingIterator(this)

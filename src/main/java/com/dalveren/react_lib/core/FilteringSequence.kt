/*
 * Lazy sequence that yields source elements while the predicate holds and ends at the first
 * mismatch. Each iterator reads one element ahead into nextItem, and nextState records whether
 * that element is pending, available or finished, so hasNext and next can be called in any order.
 */
package com.dalveren.react_lib.core

internal class FilteringSequence<T>(internal val sequence: Sequence<T>,
                           internal val predicate: (T) -> Boolean) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T>, kotlin.jvm.internal.markers.KMappedMarker {
        val iterator = sequence.iterator()
        var nextState: Int = -1 // -1 for unknown, 0 for done, 1 for continue
        var nextItem: T? = null

        // Stops at the first element that does not match the predicate
        private fun calcNext() {
            if (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item)) {
                    nextState = 1
                    nextItem = item
                    return
                }
            }
            // Set both when the source is exhausted and on the first mismatch; it is never reset,
            // so later matching elements are never reached.
            nextState = 0
        }

        override fun next(): T {
            if (nextState == -1)
                calcNext()
            if (nextState == 0)
                throw NoSuchElementException()
            @Suppress("UNCHECKED_CAST")
            val result = nextItem as T

            nextItem = null
            nextState = -1
            return result
        }

        override fun hasNext(): Boolean {
            if (nextState == -1)
                calcNext()
            return nextState == 1
        }
    }
}

/*
 * Lazily filters another sequence, yielding only the items whose predicate result equals sendWhen,
 * so passing false turns it into a reject filter. Each iterator looks ahead by one item: hasNext
 * or next calls computeNext to find the next match, and next then resets the state so the call
 * after it searches again.
 */
package com.dalveren.react_lib.core

import java.util.NoSuchElementException

/**
 * A sequence that yields the elements for which [predicate] returns [sendWhen]
 */
class FilteringSequence2<T>(
    private val sequence: Sequence<T>,
    private val sendWhen: Boolean = true,
    private val predicate: (T) -> Boolean
) : Sequence<T> {
    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = sequence.iterator()

        // -1 for unknown, 0 for done, 1 for continue
        var state = -1
        var next: T? = null

        override fun next(): T {
            if (state == -1)
                computeNext()
            if (state == 0)
                throw NoSuchElementException()
            val result = next
            // Resetting to -1 makes the following call search afresh instead of returning the same
            // item twice.
            next = null
            state = -1
            @Suppress("UNCHECKED_CAST")
            return result as T
        }

        override fun hasNext(): Boolean {
            if (state == -1)
                computeNext()
            return state == 1
        }

        private fun computeNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    next = item
                    state = 1
                    return
                }
            }
            // Reached only when the source is exhausted, and state 0 stays final, so later calls
            // never touch the source again.
            state = 0
        }
    }
}

/*
 * Lazily wraps a source sequence. With source 1, 2, 5, 1 and the predicate it < 3, iteration
 * yields 5 and then 1. Skipping runs on the first hasNext or next call, not at construction, and
 * the first rejected element is buffered until next hands it out.
 */
package com.dalveren.react_lib.core

// Skips leading elements while the predicate holds, then yields the rest unchanged.
class FilterSequence<T>(
    private val source: Sequence<T>,
    private val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> {
        return object : Iterator<T>, kotlin.jvm.internal.markers.KMappedMarker {
            var nextItem: T? = null
            var state: Int = -1 // -1 (still skipping), 0 (passing through), 1 (item pending)
            val sourceIterator = source.iterator()
            private fun computeNext() {
                while (sourceIterator.hasNext()) {
                    val item = sourceIterator.next()
                    if (!predicate(item)) {
                        nextItem = item
                        state = 1

                        return
                    }
                }
                state = 0
            }
            override fun hasNext(): Boolean {
                if (state == -1)
                    computeNext()

                return state == 1 || sourceIterator.hasNext()
            }
            override fun next(): T {
                if (state == -1)
                    computeNext()

                if (state == 1) {
                    val nextItem2 = nextItem
                    nextItem = null
                    state = 0

                    // The unchecked cast is needed because T may itself be nullable, so a null
                    // nextItem cannot mean "nothing buffered"; state tracks that instead.
                    return nextItem2 as T
                } else {
                    return sourceIterator.next()
                }
            }
        }
    }
}

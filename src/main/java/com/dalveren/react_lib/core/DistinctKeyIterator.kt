package com.dalveren.react_lib.core

/**
 * Iterator that yields only the elements whose key has not been seen before.
 */
class DistinctKeyIterator<T, K>(
    private val source: Iterator<T>,
    private val keySelector: (T) -> K
) : AbstractIterator<T>() {
    private val seenKeys = HashSet<K>()
    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            val key = keySelector(next)
            // add returns false for a key already seen, so only the first element per key is
            // yielded. seenKeys keeps every distinct key until iteration ends.
            if (seenKeys.add(key)) {
                setNext(next)
                return
            }
        }
        done()
    }
}

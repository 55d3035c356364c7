/*
 * Lazy sequence that pairs two sequences by position and maps each pair through transform.
 */
package com.dalveren.react_lib.core

/** 
 * 按位置合并两个序列, 并对每对元素应用 transform
 */
class ZippedSequence<T1, T2, V>(
        private val sequence1: Sequence<T1>,
        private val sequence2: Sequence<T2>,
        private val transform: (T1, T2) -> V
) : Sequence<V> {

    /**
     * Each iterator() call starts fresh iterators on both sources, and iteration stops at the
     * shorter one; for example, 3 and 5 items yield 3 values.
     */
    override fun iterator() = object : Iterator<V> {
        val firstIterator = sequence1.iterator()
        val secondIterator = sequence2.iterator()

        override fun hasNext(): Boolean = firstIterator.hasNext() && secondIterator.hasNext()
        override fun next(): V = transform(firstIterator.next(), secondIterator.next())
    }
}

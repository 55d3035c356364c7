/*
 * Yields unsigned longs from first toward last by step. Iteration stops once a value equals last.
 */
package com.dalveren.react_lib.core

import java.util.NoSuchElementException

@SinceKotlin("1.3")
private class LongRangeIterator2(first: ULong, last: ULong, step: Long) : Iterator<ULong> {
    private val finalElement = last
    private var hasNext = if (step > 0) first <= last else first >= last
    private val step = step.toULong()
    /**
     * When the range is empty, next starts at finalElement, so the first next() call throws
     * NoSuchElementException.
     */
    private var next = if (hasNext) first else finalElement

    override fun hasNext() = hasNext

    override fun next(): ULong {
        val value = next
        if (value == finalElement) {
            if (!hasNext) throw NoSuchElementException()
            hasNext = false
            return value
        }
        next += step
        return value
    }
}

package com.dalveren.react_lib.core

import java.util.concurrent.atomic.AtomicReference

/**
 * A sequence implementation whose iterator can be called only once.
 *
 * Otherwise an exception is thrown.
 */
class OneShotSequence<T>(sequence: Sequence<T>) : Sequence<T> {
    private val sequenceRef = AtomicReference(sequence)

    override fun iterator(): Iterator<T> {
        // getAndSet clears the reference atomically, so only one caller, even across threads, gets
        // the sequence.
        val iterator = sequenceRef.getAndSet(null)
            ?: error("This sequence can be consumed only once.")

        return iterator.iterator()
    }
}

/*
 * Lazily maps each element of a wrapped sequence through transformer. Every iterator() call starts
 * a fresh pass over the source.
 */
package com.dalveren.react_lib.core

class TransformingSequence<T, R>(
    private val sequence: Sequence<T>,
    private val transformer: (T) -> R
) : Sequence<R> {

    override fun iterator(): Iterator<R> {
        class TransformingIterator : Iterator<R> {
            val source = sequence.iterator()

            /**
             * Runs transformer once per next(), so a pass over three elements calls it three
             * times.
             */
            override fun next(): R {
                return transformer(source.next())
            }

            override fun hasNext(): Boolean {
                return source.hasNext()
            }
        }
        return TransformingIterator()
    }

    fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> =
        FlatMappingSequence<T, R, E>(sequence, transformer, iterator)
}

package com.dalveren.react_lib.core

import java.util.NoSuchElementException

/**
 * Represents an array of unsigned long integers.
 */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
inline class ULongArray @PublishedApi internal constructor(@PublishedApi internal val storage: LongArray) : Collection<ULong> {
    /** Creates a new array of the specified [size], with all elements initialized to zero. */
    public constructor(size: Int) : this(LongArray(size))

    /** Returns the array element at the given [index]. */
    public operator fun get(index: Int): ULong = storage[index].toULong()

    /**
     * Sets the element at the given [index] to the given [value].
     */
    public operator fun set(index: Int, value: ULong) {
        // toLong keeps the 64-bit pattern, so values above Long.MAX_VALUE are stored as negatives;
        // get reverses this.
        storage[index] = value.toLong()
    }

    /** Returns the number of elements in the array. */
    public override val size: Int get() = storage.size

    /**
     * ULong and Long convert one-to-one by bit pattern, so comparing stored longs matches
     * comparing unsigned values.
     */
    override fun contains(element: ULong): Boolean {
        return storage.contains(element.toLong())
    }

    override fun containsAll(elements: Collection<ULong>): Boolean {
        // Callers going through a raw collection may pass elements that are not ULong
        return (elements as Collection<*>).all { it is ULong && storage.contains(it.toLong()) }
    }

    override fun isEmpty(): Boolean = size == 0

    override fun iterator(): Iterator<ULong> = iteratorOf(storage)

    /** Creates an iterator over the elements of the array. */
    private class iteratorOf(val array: LongArray) : Iterator<ULong> {
        var index = 0
        override fun hasNext(): Boolean = index < array.size

        override fun next(): ULong {
            // Checked explicitly so exhaustion throws NoSuchElementException, with the failing
            // index as its message.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toULong()
        }
    }
}

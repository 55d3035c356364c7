/*
 * Stores unsigned ints as raw Int bits in an IntArray wrapped by a value class. It exposes them as
 * a Collection of UnsignedInt. Reads wrap each stored Int, and writes store value.data straight
 * into the shared array.
 */
package com.dalveren.react_lib.core

@RuntimeTypeMarker
@SinceVersion(version = "1.3")
@JvmInline
public value class UIntCollection @PublishedApi internal constructor(@PublishedApi internal val storage: IntArray) : Collection<UnsignedInt> {

    public constructor(size: Int) : this(IntArray(size))

    /**
     * Returns the size of the collection.
     */
    override val size: Int get() = storage.size

    /**
     * An index outside 0 until size throws from the underlying IntArray access.
     */
    public operator fun get(index: Int): UnsignedInt = UnsignedInt(storage[index])

    public operator fun set(index: Int, value: UnsignedInt) {
        storage[index] = value.data
    }

    public override fun contains(element: UnsignedInt): Boolean {
        return storage.contains(element.data)
    }

    public override fun containsAll(elements: Collection<UnsignedInt>): Boolean {
        // The cast lets elements that are not UnsignedInt make the result false. An empty input
        // gives true.
        return (elements as Collection<*>).all { it is UnsignedInt && storage.contains(it.data) }
    }

    override fun isEmpty(): Boolean = storage.size == 0

    override fun iterator(): Iterator<UnsignedInt> = UIntIterator(storage)

    override fun toString(): String {
        return "UIntArray(storage=${storage.contentToString()})"
    }

    public class UIntIterator(private val array: IntArray) : Iterator<UnsignedInt> {
        private var index = 0
        public override fun hasNext() = index < array.size
        /**
         * Reads the current position before advancing. Once the array is exhausted, it throws
         * NoSuchElementException carrying that index.
         */
        public override fun next(): UnsignedInt {
            val index = index
            if (index < array.size) {
                this.index++
                return UnsignedInt(array[index])
            } else {
                throw NoSuchElementException(index.toString())
            }
        }
    }
}

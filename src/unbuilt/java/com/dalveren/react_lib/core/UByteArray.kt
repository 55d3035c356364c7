/*
 * Presents a ByteArray as a Collection of UByteValue, wrapping each stored byte on read and
 * writing a value's data byte on set. The passed array becomes the storage itself, so writes
 * through either reference are seen by both. UByteIterator walks that same array by index.
 */
package com.dalveren.react_lib.core

/**
 * A read-only collection of unsigned byte values backed by a [ByteArray].
 */
@JvmInline
value class UByteArray(val storage: ByteArray) : Collection<UByteValue> {
  constructor(size: Int) : this(ByteArray(size))

  operator fun get(index: Int): UByteValue = UByteValue(storage[index])

  operator fun set(index: Int, value: UByteValue) {
    storage[index] = value.data
  }

  override val size: Int get() = storage.size

  override fun isEmpty(): Boolean = storage.isEmpty()
  /**
   * Linear scan comparing raw bytes.
   */
  override fun contains(element: UByteValue): Boolean = storage.contains(element.data)
  override fun containsAll(elements: Collection<UByteValue>): Boolean =
    (elements as Collection<*>).all { it is UByteValue && storage.contains(it.data) }

  override fun iterator(): Iterator<UByteValue> = UByteIterator(storage)

  /**
   * An iterator over a sequence of values of type `UByte`.
   */
  class UByteIterator(private val array: ByteArray) : Iterator<UByteValue> {
    private var index = 0

    override fun hasNext(): Boolean = index < array.size

    override fun next(): UByteValue {
      // For example, a fourth call on a three-byte array throws with the message 3.
      if (index >= array.size) throw NoSuchElementException(index.toString())
      return UByteValue(array[index++])
    }
  }
}

/*
 * Walks an IntArray from front to back as a Kotlin IntIterator.
 */
package com.dalveren.react_lib.core

import java.util.NoSuchElementException

internal class IntArrayIterator(private val array: IntArray) : IntIterator() {
  private var index = 0
  override fun hasNext(): Boolean = index < array.size

  override fun nextInt(): Int {
    try {
      return array[index++]
    } catch (e: ArrayIndexOutOfBoundsException) {
      // index++ ran before the access failed, so undo it to keep index at array.size.
      index--
      throw NoSuchElementException(e.message)
    }
  }

}

/*
 * Steps from first toward last and returns last itself as the final value; the hasRemaining flag,
 * not a comparison, ends the iteration. For example, first 1, last 7, step 3 yields 1, 4 and 7,
 * and then hasNext is false.
 */
package com.dalveren.react_lib.core

class UIntRangeIterator public constructor(first: UInt, val last: UInt, step: Int) :
  Iterator<UInt> {
  /**
   * A negative step wraps when converted, so -2 becomes 4294967294u, and adding that decreases
   * next by 2 modulo 2^32.
   */
  private val step = step.toUInt()
  private var hasRemaining: Boolean = if (step > 0) first <= last else first >= last
  private var next = if (hasRemaining) first else last
  @JvmName("nextUInt")
  public fun nextInt(): UInt {
    val value = next
    if (value == last) {
      if (!hasRemaining) throw NoSuchElementException()
      hasRemaining = false
    } else {
      next += step
    }
    return value
  }
  public override fun next(): UInt = nextInt()
  public override fun hasNext(): Boolean = hasRemaining
}

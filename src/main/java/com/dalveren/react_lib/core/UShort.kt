package com.dalveren.react_lib.core

import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or
import kotlin.experimental.xor
import kotlin.jvm.JvmInline

/**
 * An unsigned 16-bit integer.
 *
 *
 * The range of values is ``0..65535``.
 */
@SinceKotlin("1.5")
@JvmInline
public value class UShort @PublishedApi internal constructor(
  public val value: Short,
) : Comparable<UShort> {
  /**
   * MAX_VALUE is built from Short -1, whose bit pattern 0xFFFF reads as 65535 once zero-extended
   * by toInt (value and 0xFFFF). Because of that mask, a stored Short of -32768 (0x8000) compares
   * above 32767. Arithmetic operators widen to UInt and do not wrap at 16 bits, so 65535 + 1 gives
   * UInt 65536. inc and dec do wrap: MAX_VALUE.inc() gives MIN_VALUE, and MIN_VALUE.dec() gives
   * MAX_VALUE. mod(UShort) narrows its result back to UShort, which is lossless because the
   * remainder is below the divisor. Dividing by zero throws ArithmeticException.
   */
  public companion object {
    /**
     * A constant holding the minimum value an instance of UShort can have.
     */
    public val MIN_VALUE: UShort = UShort(0)

    /**
     * A constant holding the maximum value an instance of UShort can have.
     */
    public val MAX_VALUE: UShort = UShort(-1)

    /**
     * The number of bytes used to represent an instance of UShort in a binary form.
     */
    public const val SIZE_BYTES: Int = 2

    /**
     * The number of bits used to represent an instance of UShort in a binary form.
     */
    public const val SIZE_BITS: Int = 16
  }

  /**
   * Compares this value with the specified value for order.
   * Returns zero if this value is equal to the specified otherValue, a negative number
   * if it's less than otherValue, or a positive number if it's greater than otherValue.
   */
  public override inline operator fun compareTo(other: UShort): Int = this.toInt().compareTo(other.toInt())

  /**
   * Compares this value with the specified value for order.
   * Returns zero if this value is equal to the specified otherValue, a negative number
   * if it's less than otherValue, or a positive number if it's greater than otherValue.
   */
  public inline operator fun compareTo(other: UByte): Int = this.toInt().compareTo(other.toInt())

  /**
   * Compares this value with the specified value for order.
   * Returns zero if this value is equal to the specified otherValue, a negative number
   * if it's less than otherValue, or a positive number if it's greater than otherValue.
   */
  public inline operator fun compareTo(other: UInt): Int = this.toUInt().compareTo(other)

  /**
   * Compares this value with the specified value for order.
   * Returns zero if this value is equal to the specified otherValue, a negative number
   * if it's less than otherValue, or a positive number if it's greater than otherValue.
   */
  public inline operator fun compareTo(other: ULong): Int = this.toULong().compareTo(other)

  /**
   * Adds the other value to this value.
   */
  public inline operator fun plus(other: UShort): UInt = this.toUInt().plus(other.toUInt())

  /**
   * Adds the other value to this value.
   */
  public inline operator fun plus(other: UInt): UInt = this.toUInt().plus(other)

  /**
   * Adds the other value to this value.
   */
  public inline operator fun plus(other: ULong): ULong = this.toULong().plus(other)

  /**
   * Adds the other value to this value.
   */
  public inline operator fun plus(other: UByte): UInt = this.toUInt().plus(other.toUInt())

  /**
   * Subtracts the other value from this value.
   */
  public inline operator fun minus(other: UShort): UInt = this.toUInt().minus(other.toUInt())

  /**
   * Subtracts the other value from this value.
   */
  public inline operator fun minus(other: UInt): UInt = this.toUInt().minus(other)

  /**
   * Subtracts the other value from this value.
   */
  public inline operator fun minus(other: ULong): ULong = this.toULong().minus(other)

  /**
   * Subtracts the other value from this value.
   */
  public inline operator fun minus(other: UByte): UInt = this.toUInt().minus(other.toUInt())

  /**
   * Multiplies this value by the other value.
   */
  public inline operator fun times(other: UShort): UInt = this.toUInt().times(other.toUInt())

  /**
   * Multiplies this value by the other value.
   */
  public inline operator fun times(other: UInt): UInt = this.toUInt().times(other)

  /**
   * Multiplies this value by the other value.
   */
  public inline operator fun times(other: ULong): ULong = this.toULong().times(other)

  /**
   * Multiplies this value by the other value.
   */
  public inline operator fun times(other: UByte): UInt = this.toUInt().times(other.toUInt())

  /**
   * Divides this value by the other value.
   */
  public inline operator fun div(other: UShort): UInt = this.toUInt().div(other.toUInt())

  /**
   * Divides this value by the other value.
   */
  public inline operator fun div(other: UInt): UInt = this.toUInt().div(other)

  /**
   * Divides this value by the other value.
   */
  public inline operator fun div(other: ULong): ULong = this.toULong().div(other)

  /**
   * Divides this value by the other value.
   */
  public inline operator fun div(other: UByte): UInt = this.toUInt().div(other.toUInt())

  /**
   * Calculates the remainder of dividing this value by the other value.
   */
  public inline operator fun rem(other: UShort): UInt = this.toUInt().rem(other.toUInt())

  /**
   * Calculates the remainder of dividing this value by the other value.
   */
  public inline operator fun rem(other: UInt): UInt = this.toUInt().rem(other)

  /**
   * Calculates the remainder of dividing this value by the other value.
   */
  public inline operator fun rem(other: ULong): ULong = this.toULong().rem(other)

  /**
   * Calculates the remainder of dividing this value by the other value.
   */
  public inline operator fun rem(other: UByte): UInt = this.toUInt().rem(other.toUInt())

  /**
   * Divides this value by the other value, rounding the result down.
   */
  public inline fun floorDiv(other: UShort): UInt = this.toUInt().div(other.toUInt())

  /**
   * Divides this value by the other value, rounding the result down.
   */
  public inline fun floorDiv(other: UInt): UInt = this.toUInt().div(other)

  /**
   * Divides this value by the other value, rounding the result down.
   */
  public inline fun floorDiv(other: ULong): ULong = this.toULong().div(other)

  /**
   * Divides this value by the other value, rounding the result down.
   */
  public inline fun floorDiv(other: UByte): UInt = this.toUInt().div(other.toUInt())

  /**
   * Calculates the remainder of dividing this value by the other value, in the other value's type.
   */
  public inline fun mod(other: UShort): UShort = UShort(this.toUInt().rem(other.toUInt()).toShort())

  /**
   * Calculates the remainder of dividing this value by the other value, in the other value's type.
   */
  public inline fun mod(other: UInt): UInt = this.toUInt().rem(other)

  /**
   * Calculates the remainder of dividing this value by the other value, in the other value's type.
   */
  public inline fun mod(other: ULong): ULong = this.toULong().rem(other)

  /**
   * Calculates the remainder of dividing this value by the other value, in the other value's type.
   */
  public inline fun mod(other: UByte): UByte = this.toUInt().rem(other.toUInt()).toUByte()

  /**
   * Returns a range from this value up to and including the specified [other] value.
   */
  public operator fun rangeTo(other: UShort): UIntRange = UIntRange(this.toUInt(), other.toUInt())

  /**
   * Returns a range from this value up to but excluding the specified [other] value.
   */
  @SinceKotlin("1.7")
  public inline operator fun rangeUntil(other: UShort): UIntRange = this.toUInt() until other.toUInt()

  /**
   * Performs a bitwise AND operation between the two values.
   */
  public inline infix fun and(other: UShort): UShort = UShort(this.value and other.value)

  /**
   * Performs a bitwise OR operation between the two values.
   */
  public inline infix fun or(other: UShort): UShort = UShort(this.value or other.value)

  /**
   * Performs a bitwise XOR operation between the two values.
   */
  public inline infix fun xor(other: UShort): UShort = UShort(this.value xor other.value)

  /**
   * Inverts the bits in this value.
   */
  public inline fun inv(): UShort = UShort(value.inv())

  /**
   * Increments this value.
   */
  public inline operator fun inc(): UShort = UShort((value + 1).toShort())

  /**
   * Decrements this value.
   */
  public inline operator fun dec(): UShort = UShort((value - 1).toShort())

  /**
   * Returns this value.
   */
  public inline operator fun unaryPlus(): UShort = this

  /**
   * Converts this [UShort] value to [Byte].
   *
   * If this value is less than or equals to [Byte.MAX_VALUE], the resulting `Byte` value represents
   * the same numerical value as this `UShort`.
   *
   * The resulting `Byte` value is represented by the
   * [Byte.SIZE_BITS] lowest bits of this `UShort` value.
   * In other words, the value is truncated, similarly to [UInt.toByte], and
   * the sign of the original value doesn't affect the resulting value's sign.
   */
  public inline fun toByte(): Byte = value.toByte()

  /**
   * Converts this [UShort] value to [Short].
   *
   * If this value is less than or equals to [Short.MAX_VALUE], the resulting `Short` value represents
   * the same numerical value as this `UShort`.
   *
   * The resulting `Short` value has the same binary representation as this `UShort` value.
   */
  public inline fun toShort(): Short = value

  /**
   * Converts this [UShort] value to [Int].
   *
   * If this value is less than or equals to [Int.MAX_VALUE], the resulting `Int` value represents
   * the same numerical value as this `UShort`.
   *
   * The `toInt(): Int` and [toUInt]`(): UInt` methods
   * return the same value in Kotlin.
   *
   * The resulting `Int` value is represented by the
   * [Int.SIZE_BITS] lowest bits of this `UShort` value,
   * and the sign bit will be zero.
   * In other words, when converting to `Int` from a _larger size_,
   * `toInt` acts as zero-extension in Kotlin.
   */
  public inline fun toInt(): Int = value.toInt() and 0xFFFF

  /**
   * Converts this [UShort] value to [Long].
   *
   * If this value is less than or equals to [Long.MAX_VALUE], the resulting `Long` value represents
   * the same numerical value as this `UShort`.
   *
   * The `toLong(): Long` and [toULong]`(): ULong` methods return the same value in Kotlin.
   *
   * The resulting `Long` value is represented by the
   * [Long.SIZE_BITS] lowest bits of this `UShort` value,
   * and the sign bit will be zero.
   * In other words, when converting to `Long` from a _larger size_,
   * `toLong` acts as zero-extension in Kotlin.
   */
  public inline fun toLong(): Long = value.toLong() and 0xFFFF

  /**
   * Converts this [UShort] value to [UByte].
   *
   * If this value is less than or equals to [UByte.MAX_VALUE], the resulting `UByte` value represents
   * the same numerical value as this `UShort`.
   *
   * The resulting `UByte` value is represented by the
   * [UByte.SIZE_BITS] lowest bits of this `UShort` value.
   * In other words, the value is truncated, similarly to [UInt.toUByte].
   */
  public inline fun toUByte(): UByte = toByte().toUByte()

  /**
   * Converts this [UShort] value to [UInt].
   *
   * If this value is less than or equals to [UInt.MAX_VALUE], the resulting `UInt` value represents
   * the same numerical value as this `UShort`.
   *
   * The `toInt(): Int` and `toUInt(): UInt` methods
   * return the same value in Kotlin.
   *
   * The resulting `UInt` value has the same binary representation as this `UShort` value,
   * and the sign bit will be zero.
   * In other words, when converting to `UInt` from a _larger size_,
   * `toUInt` acts as zero-extension in Kotlin.
   */
  public inline fun toUInt(): UInt = this.toInt().toUInt()

  /**
   * Converts this [UShort] value to [ULong].
   *
   * If this value is less than or equals to [ULong.MAX_VALUE], the resulting `ULong` value represents
   * the same numerical value as this `UShort`.
   *
   * The `toLong(): Long` and `toULong(): ULong` methods
   * return the same value in Kotlin.
   *
   * The resulting `ULong` value has the same binary representation as this `UShort` value,
   * and the sign bit will be zero.
   * In other words, when converting to `ULong` from a _larger size_,
   * `toULong` acts as zero-extension in Kotlin.
   */
  public inline fun toULong(): ULong = this.toLong().toULong()

  /**
   * Converts this [UShort] value to [Float].
   *
   * The resulting value is the closest `Float` to this `UShort` value.
   * In case when this `UShort` value is exactly between two `Float`s,
   * the one with zero at least significant bit of mantissa is selected.
   */
  public inline fun toFloat(): Float = toInt().toFloat()

  /**
   * Converts this [UShort] value to [Double].
   *
   * The resulting value is the closest `Double` to this `UShort` value.
   */
  @Suppress("NOTHING_TO_INLINE")
  public inline fun toDouble(): Double = toInt().toDouble()

  /**
   * Returns a string representation of the object.
   */
  public override fun toString(): String = toInt().toString()
}

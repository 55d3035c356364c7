package com.dalveren.react_lib.core

/**
 * Rotates the set of bits of this 32-bit signed integer value to the left by the specified number
 * of bits.

 */
public @SinceKotlin("1.6") inline fun Int.rotateLeft(bitCount: Int): Int =
    java.lang.Integer.rotateLeft(this, bitCount)

/**
 * Rotates the set of bits of this 64-bit signed integer value to the left by the specified number
 * of bits.

 */
public @SinceKotlin("1.6") inline fun Long.rotateLeft(bitCount: Int): Long =
    java.lang.Long.rotateLeft(this, bitCount)

/**
 * Rotates the set of bits of this 32-bit signed integer value to the right by the specified number
 * of bits.

 */
public @SinceKotlin("1.6") inline fun Int.rotateRight(bitCount: Int): Int =
    java.lang.Integer.rotateRight(this, bitCount)

/**
 * Rotates the set of bits of this 64-bit signed integer value to the right by the specified number
 * of bits.

 */
public @SinceKotlin("1.6") inline fun Long.rotateRight(bitCount: Int): Long =
    java.lang.Long.rotateRight(this, bitCount)

/**
 * Returns a value with at most a single one-bit, in the position of the highest-order one-bit in
 * the specified value, or zero if the specified value is itself equal to zero.

 */
public @SinceKotlin("1.4") inline fun Int.takeHighestOneBit(): Int =
    java.lang.Integer.highestOneBit(this)

/**
 * Returns a value with at most a single one-bit, in the position of the highest-order one-bit in
 * the specified value, or zero if the specified value is itself equal to zero.

 */
public @SinceKotlin("1.4") inline fun Long.takeHighestOneBit(): Long =
    java.lang.Long.highestOneBit(this)

/**
 * Returns a value with at most a single one-bit, in the position of the lowest-order one-bit in
 * the specified value, or zero if the specified value is itself equal to zero.

 */
public @SinceKotlin("1.4") inline fun Int.takeLowestOneBit(): Int =
    java.lang.Integer.lowestOneBit(this)

/**
 * Returns a value with at most a single one-bit, in the position of the lowest-order one-bit in
 * the specified value, or zero if the specified value is itself equal to zero.

 */
public @SinceKotlin("1.4") inline fun Long.takeLowestOneBit(): Long =
    java.lang.Long.lowestOneBit(this)

/**
 * Returns the number of zero bits preceding the highest-order ("leftmost") one-bit in the two's
 * complement binary representation of the specified `Int` value, or 32 if the value is equal to
 * zero.

 */
public @SinceKotlin("1.4") inline fun Int.countLeadingZeroBits(): Int =
    java.lang.Integer.numberOfLeadingZeros(this)

/**
 * Returns the number of zero bits following the lowest-order ("rightmost") one-bit in the two's
 * complement binary representation of the specified `Int` value, or 32 if the value is equal to
 * zero.

 */
public @SinceKotlin("1.4") inline fun Int.countTrailingZeroBits(): Int =
    java.lang.Integer.numberOfTrailingZeros(this)

/**
 * Returns the number of one-bits in the two's complement binary representation of the specified
 * `Int` value. This function is sometimes referred to as the *population count*.

 */
public @SinceKotlin("1.4") inline fun Int.countOneBits(): Int = java.lang.Integer.bitCount(this)

/**
 * Returns the number of zero bits preceding the highest-order ("leftmost") one-bit in the two's
 * complement binary representation of the specified `Long` value, or 64 if the value is equal to
 * zero.

 */
public @SinceKotlin("1.4") inline fun Long.countLeadingZeroBits(): Int =
    java.lang.Long.numberOfLeadingZeros(this)

/**
 * Returns the number of zero bits following the lowest-order ("rightmost") one-bit in the two's
 * complement binary representation of the specified `Long` value, or 64 if the value is equal to
 * zero.

 */
public @SinceKotlin("1.4") inline fun Long.countTrailingZeroBits(): Int =
    java.lang.Long.numberOfTrailingZeros(this)

/**
 * Returns the number of one-bits in the two's complement binary representation of the specified
 * `Long` value. This function is sometimes referred to as the *population count*.

 */
public @SinceKotlin("1.4") inline fun Long.countOneBits(): Int = java.lang.Long.bitCount(this)

/**
 * Returns a double value corresponding to a given bit representation. The argument is interpreted
 * as representing an IEEE 754 floating-point value, according to the semantics of the
 * `java.lang.Double.longBitsToDouble(value)` method.

 */
public @SinceKotlin("1.2") inline fun Double.Companion.fromBits(bits: Long): Double =
    java.lang.Double.longBitsToDouble(bits)

/**
 * Returns a float value corresponding to a given bit representation. The argument is interpreted as
 * an floating-point value according to the IEEE 754 floating-point "single format" bit layout.

 */
public @SinceKotlin("1.2") inline fun Float.Companion.fromBits(bits: Int): Float =
    java.lang.Float.intBitsToFloat(bits)

/**
 * Returns the value with the binary representation equal to `Double.doubleToRawLongBits(value)`.
 */
@SinceKotlin("1.2") public inline fun Double.toRawBits(): Long = java.lang.Double.doubleToRawLongBits(this)

/**
 * Returns the value with the binary representation equal to `Double.doubleToLongBits(value)`.
 */
@SinceKotlin("1.2") public inline fun Double.toBits(): Long = java.lang.Double.doubleToLongBits(this)

/**
 * Returns the value with the binary representation equal to `Float.floatToRawIntBits(value)`.
 */
@SinceKotlin("1.2") public inline fun Float.toRawBits(): Int = java.lang.Float.floatToRawIntBits(this)

/**
 * Returns the value with the binary representation equal to `Float.floatToIntBits(value)`.
 */
@SinceKotlin("1.2") public inline fun Float.toBits(): Int = java.lang.Float.floatToIntBits(this)

/**
 * Returns `true` if the specified number is a finite floating-point number. Equivalent to
 * `!isInfinite() && !isNaN()`.

 */
public inline val Double.isFinite: Boolean
    get() = !java.lang.Double.isInfinite(this) && !java.lang.Double.isNaN(this)

/**
 * Returns `true` if the specified number is `NaN` (not-a-number). This value is defined by the
 * IEEE 754 standard.

 */
public inline val Double.isNaN: Boolean get() = java.lang.Double.isNaN(this)

/**
 * Returns `true` if the specified number is infinitely large in magnitude.

 */
public inline val Double.isInfinite: Boolean get() = java.lang.Double.isInfinite(this)

/**
 * Returns `true` if the specified number is a finite floating-point number. Equivalent to
 * `!isInfinite() && !isNaN()`.

 */
public inline val Float.isFinite: Boolean
    get() = !java.lang.Float.isInfinite(this) && !java.lang.Float.isNaN(this)

/**
 * Returns `true` if the specified number is `NaN` (not-a-number). This value is defined by the
 * IEEE 754 standard.

 */
public inline val Float.isNaN: Boolean get() = java.lang.Float.isNaN(this)

/**
 * Returns `true` if the specified number is infinitely large in magnitude.

 */
public inline val Float.isInfinite: Boolean get() = java.lang.Float.isInfinite(this)

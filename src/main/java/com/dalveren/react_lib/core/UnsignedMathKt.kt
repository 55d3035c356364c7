package com.dalveren.react_lib.core

/**
 * Unsigned comparison on longs can be performed by inverting both sign bits and
 * then performing a signed comparison.
 */
fun compareUnsignedLongs(x: ULong, y: ULong): Int =
    (x.toLong() xor Long.MIN_VALUE).compareTo(y.toLong() xor Long.MIN_VALUE)

/**
 * Unsigned comparison on ints can be performed by inverting both sign bits and
 * then performing a signed comparison.
 */
fun compareUnsignedInts(x: UInt, y: UInt): Int =
    (x.toInt() xor Int.MIN_VALUE).compareTo(y.toInt() xor Int.MIN_VALUE)

/**
 * Divides the first [ULong] argument by the second, treating values as unsigned.
 */
fun divideUnsigned(dividend: ULong, divisor: ULong): ULong {
    // A divisor at or above 2^63 is more than half the range, so the quotient can only be 0 or 1.
    if (divisor.toLong() < 0) {
        return if (compareUnsignedLongs(dividend, divisor) < 0) 0uL else 1uL
    }

    // Both values fit in a signed long here, so signed division gives the unsigned result; a zero
    // divisor throws ArithmeticException.
    if (dividend.toLong() >= 0) {
        return (dividend.toLong() / divisor.toLong()).toULong()
    }

    // Approximate the quotient and remainder
    val quotient = dividend.toLong().ushr(1) / divisor.toLong() shl 1
    // Halving the dividend first keeps it positive; the doubled quotient is at most one short, so
    // rem stays below twice the divisor.
    val rem = dividend.toLong() - quotient * divisor.toLong()

    // The approximate quotient may be one less than the correct quotient.
    return (quotient + if (compareUnsignedLongs(rem.toULong(), divisor) >= 0) 1 else 0).toULong()
}

/** Calculates the remainder of dividing the first [ULong] argument by the second, treating values as unsigned. */
fun remainderUnsigned(dividend: ULong, divisor: ULong): ULong {
    // The divisor is at least 2^63, so at most one divisor can be taken off.
    if (divisor.toLong() < 0) {
        return if (compareUnsignedLongs(dividend, divisor) >= 0) (dividend.toLong() - divisor.toLong()).toULong() else dividend
    }

    if (dividend.toLong() >= 0) {
        return (dividend.toLong() % divisor.toLong()).toULong()
    }

    // Approximate the remainder, then correct it by one divisor if needed
    val rem = dividend.toLong() - (dividend.toLong().ushr(1) / divisor.toLong() shl 1) * divisor.toLong()
    // The remainder is at most one divisor too large, so one subtraction is enough.
    return (rem - if (compareUnsignedLongs(rem.toULong(), divisor) >= 0) divisor.toLong() else 0L).toULong()
}

/**
 * Divides the first [UInt] argument by the second, treating values as unsigned.
 */
fun divideUnsignedInts(dividend: UInt, divisor: UInt) = (dividend.toLong().and(0xFFFFFFFFL) / divisor.toLong().and(0xFFFFFFFFL)).toUInt()

/** Calculates the remainder of dividing the first unsigned [UInt] argument by the second. */
fun remainderUnsignedInts(dividend: UInt, divisor: UInt) = (dividend.toLong().and(0xFFFFFFFFL) % divisor.toLong().and(0xFFFFFFFFL)).toUInt()

/**
 * Returns a string representation of this [ULong] value as if it's an unsigned decimal number.
 */
fun ULong.toUnsignedDecimalString(): String = this.toStringImpl(10)

/**
 * Converts this [ULong] value to a string in the given [base], treating it as unsigned.
 */
fun ULong.toStringImpl(base: Int): String {
    val value = this.toLong()
    if (value >= 0) return value.toString(base)

    val divisor = base.toLong()
    // Example, base 10 and value -1 (2^64-1): 9223372036854775807 / 10 * 2 = 1844674407370955160,
    // leaving 15, which is then corrected to 5.
    var quotient = value.ushr(1) / divisor shl 1
    var remainder = value - quotient * divisor
    // The halved estimate can be one short, which leaves a remainder of at least base.
    if (remainder >= divisor) {
        remainder -= divisor
        quotient += 1
    }

    // The remainder is below base, so it is always one digit and can be appended after the
    // quotient's digits.
    return quotient.toString(base) + remainder.toString(base)
}

/**
 * Returns double representation of UInt
 */
fun unsignedIntToDouble(value: Int): Double =
    (value and 0x7fff_ffff).toDouble() + (value ushr 31 shl 30) * 2.0

/**
 * Returns double representation of ULong
 */
fun unsignedLongToDouble(value: Long): Double =
    (value ushr 11).toDouble() * (1L shl 11) + (value and 0x7ff)

/**
 * Returns double converted to UInt.
 */
fun toUnsignedInt(value: Double): UInt =
    if (value.isNaN() || value <= unsignedIntToDouble(0)) 0u
    else if (value >= unsignedIntToDouble(-1)) UInt.MAX_VALUE
    else if (value <= Int.MAX_VALUE)
        /**
         * Values up to Int.MAX_VALUE convert without wrapping.
         */
        value.toInt().toUInt()
    else
        (value - Int.MAX_VALUE).toInt().toUInt() + Int.MAX_VALUE.toUInt()

/**
 * Returns double converted to ULong
 */
fun toUnsignedLong(value: Double): ULong =
    if (value.isNaN() || value <= unsignedLongToDouble(0)) 0u
    else if (value >= unsignedLongToDouble(-1)) ULong.MAX_VALUE
    else {
        // Values below 2^63 fit in a signed long and convert exactly.
        if (value < Long.MAX_VALUE)
            value.toLong().toULong()
        else
            (value - Long.MAX_VALUE).toLong().toULong() + Long.MIN_VALUE.toULong()
    }

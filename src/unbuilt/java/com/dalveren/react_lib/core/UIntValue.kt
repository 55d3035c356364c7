/*
 * Stores 32 bits in an Int and reads them as an unsigned value. It defines comparison, arithmetic,
 * bitwise and conversion operators against the unsigned byte, short, int and long wrappers. Byte
 * and short operands are masked with 0xFF or 0xFFFF so their sign bit is not extended. Mixing with
 * ULongValue widens this value through 0xFFFFFFFFL. Addition, subtraction and multiplication wrap
 * modulo 2^32, while division, remainder and comparison use the JDK unsigned helpers.
 */
package com.dalveren.react_lib.core

/**
 * 无符号整数值
 */
@JvmInline
internal value class UIntValue(internal val data: Int) : Comparable<UIntValue> {
    /**
     * MAX_VALUE has all 32 bits set, which is -1 as an Int and 4294967295 when read unsigned.
     */
    companion object {
        /** 无符号整数的最小值 */
        const val MIN_VALUE = 0

        /** 无符号整数的最大值 */
        const val MAX_VALUE = 0.inv()

        /** 占用字节数 */
        const val SIZE_BYTES = 4

        /** 占用位数 */
        const val SIZE_BITS = 32
    }

    /**
     * Both sides are compared unsigned, so UIntValue(-1), read as 4294967295, ranks above a byte
     * of 0xFF, read as 255.
     */
    operator fun compareTo(other: UByteValue): Int = Integer.compareUnsigned(this.data, other.data.toInt() and 0xFF)

    operator fun compareTo(other: UShortValue): Int = Integer.compareUnsigned(this.data, other.data.toInt() and 0xFFFF)

    /**
     * 与另一个无符号整数进行比较
     */
    override operator fun compareTo(other: UIntValue): Int = unsignedCompare(this, other)

    /**
     * This value is widened without a sign, so data -1 is compared as 4294967295L.
     */
    operator fun compareTo(other: ULongValue): Int =
        java.lang.Long.compareUnsigned(this.data.toLong() and 0xFFFFFFFFL, other.data)

    /**
     * The sum wraps at 32 bits, so 4294967295 plus a byte of 1 gives 0.
     */
    operator fun plus(other: UByteValue): UIntValue = UIntValue(this.data + (other.data.toInt() and 0xFF))

    operator fun plus(other: UShortValue): UIntValue = UIntValue(this.data + (other.data.toInt() and 0xFFFF))

    operator fun plus(other: UIntValue): UIntValue = UIntValue(this.data + other.data)

    /**
     * The result is 64-bit, so 4294967295 plus 1 gives 4294967296 without wrapping.
     */
    operator fun plus(other: ULongValue): ULongValue = ULongValue((this.data.toLong() and 0xFFFFFFFFL) + other.data)

    operator fun minus(other: UByteValue): UIntValue = UIntValue(this.data - (other.data.toInt() and 0xFF))

    operator fun minus(other: UShortValue): UIntValue = UIntValue(this.data - (other.data.toInt() and 0xFFFF))

    /**
     * 0 minus 1 wraps to data -1, which reads as 4294967295.
     */
    operator fun minus(other: UIntValue): UIntValue = UIntValue(this.data - other.data)

    operator fun minus(other: ULongValue): ULongValue = ULongValue((this.data.toLong() and 0xFFFFFFFFL) - other.data)

    operator fun times(other: UByteValue): UIntValue = UIntValue(this.data * (other.data.toInt() and 0xFF))

    operator fun times(other: UShortValue): UIntValue = UIntValue(this.data * (other.data.toInt() and 0xFFFF))

    /**
     * Signed Int multiplication yields the same low 32 bits as unsigned multiplication, so the
     * product is correct modulo 2^32.
     */
    operator fun times(other: UIntValue): UIntValue = UIntValue(this.data * other.data)

    operator fun times(other: ULongValue): ULongValue = ULongValue((this.data.toLong() and 0xFFFFFFFFL) * other.data)

    /**
     * divideUnsigned throws ArithmeticException on a zero divisor. For example, data -2
     * (4294967294) divided by 2 gives 2147483647, not -1.
     */
    operator fun div(other: UByteValue): UIntValue =
        UIntValue(Integer.divideUnsigned(this.data, other.data.toInt() and 0xFF))

    operator fun div(other: UShortValue): UIntValue =
        UIntValue(Integer.divideUnsigned(this.data, other.data.toInt() and 0xFFFF))

    operator fun div(other: UIntValue): UIntValue = unsignedDivide(this, other)

    operator fun div(other: ULongValue): ULongValue =
        ULongValue(java.lang.Long.divideUnsigned(this.data.toLong() and 0xFFFFFFFFL, other.data))

    operator fun rem(other: UByteValue): UIntValue =
        UIntValue(Integer.remainderUnsigned(this.data, other.data.toInt() and 0xFF))

    operator fun rem(other: UShortValue): UIntValue =
        UIntValue(Integer.remainderUnsigned(this.data, other.data.toInt() and 0xFFFF))

    operator fun rem(other: UIntValue): UIntValue = unsignedRemainder(this, other)

    operator fun rem(other: ULongValue): ULongValue =
        ULongValue(java.lang.Long.remainderUnsigned(this.data.toLong() and 0xFFFFFFFFL, other.data))

    /** 对于无符号数，floorDiv 与 div 结果相同 */
    fun floorDiv(other: UByteValue): UIntValue =
        UIntValue(Integer.divideUnsigned(this.data, other.data.toInt() and 0xFF))

    fun floorDiv(other: UShortValue): UIntValue =
        UIntValue(Integer.divideUnsigned(this.data, other.data.toInt() and 0xFFFF))

    fun floorDiv(other: UIntValue): UIntValue = UIntValue(Integer.divideUnsigned(this.data, other.data))

    fun floorDiv(other: ULongValue): ULongValue =
        ULongValue(java.lang.Long.divideUnsigned(this.data.toLong() and 0xFFFFFFFFL, other.data))

    /** 对于无符号数，mod 与 rem 结果相同，结果类型与除数一致 */
    fun mod(other: UByteValue): UByteValue =
        UByteValue(Integer.remainderUnsigned(this.data, other.data.toInt() and 0xFF).toByte())

    fun mod(other: UShortValue): UShortValue =
        UShortValue(Integer.remainderUnsigned(this.data, other.data.toInt() and 0xFFFF).toShort())

    fun mod(other: UIntValue): UIntValue = UIntValue(Integer.remainderUnsigned(this.data, other.data))

    fun mod(other: ULongValue): ULongValue =
        ULongValue(java.lang.Long.remainderUnsigned(this.data.toLong() and 0xFFFFFFFFL, other.data))

    /**
     * Incrementing 4294967295 wraps to 0.
     */
    operator fun inc(): UIntValue = UIntValue(this.data + 1)

    /**
     * Decrementing 0 wraps to 4294967295.
     */
    operator fun dec(): UIntValue = UIntValue(this.data - 1)

    operator fun rangeTo(other: UIntValue): UIntValueRange = UIntValueRange(this, other)

    fun rangeUntil(other: UIntValue): UIntValueRange = this until other

    infix fun shl(bitCount: Int): UIntValue = UIntValue(this.data shl bitCount)

    /**
     * ushr fills the top with zero bits, so data -1 shr 28 gives 15. On the JVM only the low 5
     * bits of bitCount are used.
     */
    infix fun shr(bitCount: Int): UIntValue = UIntValue(this.data ushr bitCount)

    infix fun and(other: UIntValue): UIntValue = UIntValue(this.data and other.data)

    infix fun or(other: UIntValue): UIntValue = UIntValue(this.data or other.data)

    infix fun xor(other: UIntValue): UIntValue = UIntValue(this.data xor other.data)

    fun inv(): UIntValue = UIntValue(this.data.inv())

    /**
     * Keeps only the low 8 bits.
     */
    fun toByte(): Byte = this.data.toByte()

    fun toShort(): Short = this.data.toShort()

    /**
     * Returns the raw bits, so values above Int.MAX_VALUE come back negative.
     */
    fun toInt(): Int = this.data

    /**
     * The mask gives the unsigned value, so data -1 becomes 4294967295L.
     */
    fun toLong(): Long = this.data.toLong() and 0xFFFFFFFFL

    /**
     * Keeps only the low 8 bits.
     */
    fun toUByte(): UByteValue = UByteValue(this.data.toByte())

    fun toUShort(): UShortValue = UShortValue(this.data.toShort())

    fun toUInt(): UIntValue = this

    fun toULong(): ULongValue = ULongValue(this.data.toLong() and 0xFFFFFFFFL)

    fun toFloat(): Float = unsignedToDouble(this).toFloat()

    fun toDouble(): Double = unsignedToDouble(this)

    /**
     * Prints the unsigned value, so data -1 prints "4294967295".
     */
    override fun toString(): String = (this.data.toLong() and 0xFFFFFFFFL).toString()
}

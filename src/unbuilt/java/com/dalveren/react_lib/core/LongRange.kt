/*
 * Closed range of Long values with step 1, built on LongProgression; start and endInclusive read
 * first and last, and every empty range equals every other.
 */
package com.dalveren.react_lib.core

public class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1), ClosedRange<Long>, OpenEndRange<Long> {

    public override val start: Long get() = first

    public override val endInclusive: Long get() = last

    @Deprecated("Can throw an exception when it's impossible to represent the value with Long type, for example, when the range includes MAX_VALUE. It's recommended to use 'endInclusive' property that doesn't throw.")
    @SinceKotlin("1.7")
    override val endExclusive: Long
        get() {
            // A range ending at Long.MAX_VALUE has no representable exclusive end, because last +
            // 1 would overflow.
            if (last == Long.MAX_VALUE)
                throw IllegalStateException("Cannot return the exclusive upper bound of a range that includes MAX_VALUE.")
            return last + 1L
        }

    override fun contains(value: Long): Boolean = first <= value && value <= last

    /**
     * Empty when first exceeds last, as in EMPTY (1..0).
     */
    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
        other is LongRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    /**
     * Empty ranges all hash to -1, matching equals; otherwise the high and low halves of each
     * bound are xored before the two are combined.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = 
        "$first..$last"

    public companion object {
        public val EMPTY: LongRange = LongRange(1, 0)
    }
}

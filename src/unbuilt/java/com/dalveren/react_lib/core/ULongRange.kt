/*
 * Closed range of ULongValue with step 1, built on ULongProgression, whose start and endInclusive
 * are the progression's first and last. The range is empty whenever first exceeds last, and all
 * empty ranges count as equal.
 */
package com.dalveren.react_lib.core

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public class ULongRange(start: ULongValue, endInclusive: ULongValue) : ULongProgression(start, endInclusive, 1), ComparableRange3<ULongValue>, ClosedRange<ULongValue> {
    override val start: ULongValue get() = first
    override val endInclusive: ULongValue get() = last

    /**
     * Checks whether the specified [value] belongs to the range.
     */
    override fun contains(value: ULongValue): Boolean = first <= value && value <= last

    override fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal whatever their bounds, so 5..3 equals 9..1; otherwise both
     * ends must match.
     */
    public override fun equals(other: Any?): Boolean =
        other is ULongRange && (this.isEmpty() && other.isEmpty() ||
            this.first == other.first && this.last == other.last)

    /**
     * Every empty range hashes to -1 to stay consistent with equals; otherwise each bound's high
     * 32 bits are folded into its low bits before combining.
     */
    public override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (first xor (first shr 32)).toInt() + (last xor (last shr 32)).toInt())

    public override fun toString(): String = "$first..$last"

    @Deprecated(message = "Can throw an exception when it's impossible to represent the value with ULong type, for example, when the range includes MAX_VALUE. It's recommended to use 'endInclusive' property that doesn't throw.")
    @SinceKotlin("1.7")
    @ExperimentalStdlibApi
    override val endExclusive: ULongValue
        get() {
            // Throws IllegalStateException when last is MAX_VALUE, because last + 1 cannot be
            // represented.
            check(last != ULongValue.MAX_VALUE) { "Cannot return the exclusive upper bound of a range that includes MAX_VALUE." }
            return last + 1u
        }

    /**
     * EMPTY uses MAX_VALUE as its start and MIN_VALUE as its end, so its bounds are reversed and
     * isEmpty returns true.
     */
    public companion object {
        /**
         * An empty range of values of type ULongValue.
         */
        public val EMPTY: ULongRange = ULongRange(ULongValue.MAX_VALUE, ULongValue.MIN_VALUE)
    }
}

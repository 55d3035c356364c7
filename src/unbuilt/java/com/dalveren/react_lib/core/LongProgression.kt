package com.dalveren.react_lib.core

@SinceKotlin("1.5")
@WasExperimental(ExperimentalUnsignedTypes::class)
public open class ULongProgression
internal constructor(
    start: ULong,
    endInclusive: ULong,
    step: Long
) : Iterable<ULong> {
    init {
        if (step == 0L) throw IllegalArgumentException("Step must be non-zero.")
        // Negating Long.MIN_VALUE overflows back to itself, so toString's -step would print a
        // negative step.
        if (step == Long.MIN_VALUE) throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }

    public val first: ULong = start
    public val last: ULong = getProgressionLastElement(start, endInclusive, step)
    /**
     * The step of the progression.
     */
    public val step: Long = step

    public final override fun iterator(): Iterator<ULong> = ULongProgressionIterator(first, last, step)

    /** Checks if the progression is empty. */
    public open fun isEmpty(): Boolean = if (step > 0) first > last else first < last

    // Any two empty progressions are equal, whatever their bounds or step.
    public override fun equals(other: Any?): Boolean =
        other is ULongProgression && (isEmpty() && other.isEmpty() ||
        first == other.first && last == other.last && step == other.step)

    // All empty progressions hash to -1 to stay consistent with equals; otherwise each 64-bit
    // value folds its high half into its low half.
    public override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * (31 * ((first xor (first shr 32)).toInt()) + ((last xor (last shr 32)).toInt())) + (step xor (step ushr 32)).toInt())

    public override fun toString(): String =
        if (step > 0) "$first..$last step $step" else "$first downTo $last step ${-step}"

    public companion object {
        /**
         * Creates ULongProgression within the specified bounds of a closed range.
         *
         * The progression starts with the [rangeStart] value and goes toward the [rangeEnd] value not excluding it, with the specified [step].
         * In order to go backwards the [step] must be negative.
         *
         * [step] must be greater than `Long.MIN_VALUE` and not equal to zero.
         */
        public fun fromClosedRange(rangeStart: ULong, rangeEnd: ULong, step: Long): ULongProgression = ULongProgression(rangeStart, rangeEnd, step)
    }
}

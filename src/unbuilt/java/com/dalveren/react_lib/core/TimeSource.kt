/*
 * Declares a source of time marks and a Monotonic source whose marks are inline wrappers around a
 * Long reading from MonotonicClock. Every elapsed, offset and difference calculation is delegated
 * to MonotonicClock, so marks can only be compared with and subtracted from marks of the same
 * wrapper type.
 */
package com.dalveren.react_lib.core

import kotlin.time.ExperimentalTime
import kotlin.time.TimeMark

@ExperimentalTime
@SinceKotlin("1.3")
interface TimeSource {
    /**
     * Returns a time mark that represents the current moment in this time source.
     */
    fun markNow(): TimeMark
    
    @ExperimentalTime
    @SinceKotlin("1.8")
    interface WithComparableMarks : TimeSource {
        /**
         * Returns a [ComparableTimeMark] that represents the current moment in this time source.
         */
        override fun markNow(): ComparableTimeMark
    }

    object Monotonic : WithComparableMarks {
        override fun markNow(): ComparableTimeMark = ValueTimeMark(currentReading())

        /**
         * Returns the current reading of the monotonic clock.
         */
        fun currentReading(): Long = MonotonicClock.read()

        override fun toString(): String = MonotonicClock.toString()

        @SinceKotlin("1.7")
        @ExperimentalTime
        @JvmInline
        internal value class ValueTimeMark(private val reading: Long) : ComparableTimeMark {
            override fun elapsedNow(): Duration = MonotonicClock.elapsedSince(reading)

            // Zero elapsed counts as passed, so a mark taken now passes at once; hasNotPassedNow
            // is exactly the opposite.
            override fun hasPassedNow(): Boolean = !elapsedNow().isNegative()

            override fun hasNotPassedNow(): Boolean = elapsedNow().isNegative()

            override fun plus(duration: Duration): ValueTimeMark =
                ValueTimeMark(MonotonicClock.diffDuration(reading, duration))

            // Subtracting a duration reuses diffDuration with the negated duration.
            override fun minus(duration: Duration): ValueTimeMark =
                ValueTimeMark(MonotonicClock.diffDuration(reading, duration.unaryMinus()))

            override fun minus(other: ComparableTimeMark): Duration {
                // Marks from any other ComparableTimeMark implementation throw
                // IllegalArgumentException instead of being compared.
                if (other !is ValueTimeMark) {
                    throw IllegalArgumentException(
                        "Subtracting or comparing time marks from different time sources is not possible: $this and $other"
                    )
                }
                return this - other
            }

            operator fun minus(other: ValueTimeMark): Duration = MonotonicClock.diffNanos(this.reading, other.reading)

            // The sign of this minus other gives the order: a positive Duration yields a positive
            // result and zero yields 0.
            operator fun compareTo(other: ValueTimeMark): Int = (this - other).compareTo(Duration.ZERO)
        }
    }

    companion object {}
}

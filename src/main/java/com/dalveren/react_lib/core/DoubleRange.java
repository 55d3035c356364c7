/*
 * Immutable closed interval of doubles exposed through Kotlin's ClosedFloatingPointRange, so Java
 * code can pass it where a Kotlin range is expected; the generic Comparable overloads unbox
 * through Number and delegate to the primitive containsValue and isLessThanOrEqual.
 */
package com.dalveren.react_lib.core;

import org.jetbrains.annotations.NotNull;

public final class DoubleRange implements kotlin.ranges.ClosedFloatingPointRange {
    public final double start;
    public final double endInclusive;

    public DoubleRange(double start, double endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public boolean equals(@Nullable2 Object other) {
        // All empty ranges compare equal whatever their bounds, e.g. 5..1 equals 3..0, and
        // hashCode returns -1 for every empty range to stay consistent with that.
        return (other instanceof DoubleRange)
                && ((isEmpty() && ((DoubleRange) other).isEmpty())
                || (start == ((DoubleRange) other).start && endInclusive == ((DoubleRange) other).endInclusive));
    }

    @Override
    public boolean contains(Comparable comparable) {
        return containsValue(((Number) comparable).doubleValue());
    }

    @Override
    public int hashCode() {
        return isEmpty() ? -1 : (31 * Double.hashCode(start) + Double.hashCode(endInclusive));
    }

    @Override
    public boolean isEmpty() {
        // Written as a negated <= so that a NaN bound also makes the range empty, since every
        // comparison with NaN is false.
        return !(start <= endInclusive);
    }

    @Override
    @NotNull
    public String toString() {
        return start + ".." + endInclusive;
    }

    public boolean containsValue(double value) {
        return value >= start && value <= endInclusive;
    }

    @Override
    @NotNull
    public Double getEndInclusive() {
        return endInclusive;
    }

    @Override
    @NotNull
    public Double getStart() {
        return start;
    }

    @Override
    public boolean lessThanOrEquals(Comparable comparable, Comparable other) {
        return isLessThanOrEqual(((Number) comparable).doubleValue(), ((Number) other).doubleValue());
    }

    public boolean isLessThanOrEqual(double a, double b) {
        return a <= b;
    }
}

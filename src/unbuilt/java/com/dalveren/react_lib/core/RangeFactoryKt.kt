package com.dalveren.react_lib.core

/**
 * Creates a range from this value to the specified [that] value.
 *
 * This value needs to be smaller than [that] value, otherwise the returned range will be empty.
 */
public operator fun <T : Comparable<T>> T.rangeTo(that: T): ClosedRange<T> = ComparableRange(this, that)

/** Creates an open-ended range from this [Double] value to the specified [that] value. */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
public operator fun Double.rangeUntil(that: Double): OpenEndRange<Double> = OpenEndDoubleRange(this, that)

/** Creates an open-ended range from this [Float] value to the specified [that] value. */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
public operator fun Float.rangeUntil(that: Float): OpenEndRange<Float> = OpenEndFloatRange(this, that)

/** Creates a floating-point range from this [Double] value to the specified [other] value. */
@SinceKotlin("1.1")
public operator fun Double.rangeTo(other: Double): ClosedFloatingPointRange<Double> = ClosedDoubleRange(this, other)

/** Creates a floating-point range from this [Float] value to the specified [other] value. */
@SinceKotlin("1.1")
public operator fun Float.rangeTo(other: Float): ClosedFloatingPointRange<Float> = ClosedFloatRange(this, other)

/** Creates an open-ended range from this value to the specified [that] value. */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
public operator fun <T : Comparable<T>> T.rangeUntil(that: T): OpenEndRange<T> = ComparableOpenEndRange(this, that)

/**
 * Checks that the step is greater than zero, otherwise throws an [IllegalArgumentException]
 */
internal fun checkStepIsPositive(isPositive: Boolean, step: Number) {
    // Fails with IllegalArgumentException, and the message includes the rejected step.
    require(isPositive) { "Step must be positive, was: $step." }
}

/**
 * Checks if the specified [value] belongs to this range.
 *
 * @return true if the specified value belongs to the range, false otherwise.
 */
@SinceKotlin("1.3")
public operator fun <T : Any, R> R.contains(value: T?): Boolean where R : ClosedRange<T>, R : Iterable<T> {
    // Null is never contained; after the null check value is smart-cast to T, so the member
    // contains is chosen over this extension and no recursion occurs.
    return value != null && contains(value)
}

/**
 * Checks if the specified value belongs to this open-ended range.
 *
 * @return true if the specified value belongs to the range, false otherwise.
 */
@SinceKotlin("1.7")
@ExperimentalStdlibApi
public operator fun <T : Any, R> R.contains(value: T?): Boolean where R : OpenEndRange<T>, R : Iterable<T> {
    // Same rule as the closed-range overload: null is never contained, and the smart cast selects
    // the member contains of OpenEndRange.
    return value != null && contains(value)
}

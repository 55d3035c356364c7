package com.dalveren.react_lib.core

/**
 * A range of values of type `T`.
 */
interface ComparableRange3<T : Comparable<T>> {
    /**
     * The minimum value in the range.
     */
    val start: T

    /**
     * The maximum value in the range.
     */
    val endInclusive: T

    /**
     * Checks whether the specified [value] belongs to the range.
     */
    operator fun contains(value: T): Boolean = value >= start && value <= endInclusive

    /**
     * Checks whether the range is empty.
     */
    val isEmpty: Boolean
        get() = start > endInclusive
}

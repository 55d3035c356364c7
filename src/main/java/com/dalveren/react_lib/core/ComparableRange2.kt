/*
 * Closed range from start to endInclusive where every empty range equals every other one, and all
 * empty ranges share hash code -1 to stay consistent with equals.
 */
package com.dalveren.react_lib.core

internal open class ComparableRange2<T : Comparable<T>>(
    override val start: T,
    override val endInclusive: T
) : ComparableRange3<T> {
    override fun equals(other: Any?): Boolean =
        other is ComparableRange2<*> && (isEmpty && other.isEmpty ||
                start == other.start && endInclusive == other.endInclusive)

    override fun hashCode(): Int =
        if (isEmpty) -1 else 31 * start.hashCode() + endInclusive.hashCode()

    override fun toString(): String = "$start..$endInclusive"
}

package com.dalveren.react_lib.core

import java.util.Enumeration

/**
 * [Enumeration] helper methods.
 */
object EnumerationUtils {
    /**
     * Wraps the [Enumeration] in a [Sequence] that can be iterated only once.
     */
    fun <T> asSequence(enumeration: Enumeration<T>): Sequence<T> {
        // A second iteration throws IllegalStateException, since Iterator.asSequence is
        // constrained to one pass.
        return enumeration.iterator().asSequence()
    }
}

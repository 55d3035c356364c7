/*
 * Collects shorts into a fixed-capacity buffer. toShortArray hands that buffer and a new array of
 * getSize() elements to the inherited toArray.
 */
package com.dalveren.react_lib.core

internal class ShortStack(capacity: Int) : SpreadBuilder<ShortArray>(capacity) {
    private val buffer: ShortArray = ShortArray(capacity)

    fun push(element: Short) {
        // Writes at position and then advances it. Pushing past capacity throws
        // ArrayIndexOutOfBoundsException.
        buffer[position++] = element
    }

    override fun sizeOf(spreadArgument: ShortArray): Int = spreadArgument.size

    fun toShortArray(): ShortArray = toArray(buffer, ShortArray(getSize()))
}

/*
 * Fixed-capacity char buffer: append writes at position and advances it, and it throws once
 * capacity is passed because the array never grows.
 */
package com.dalveren.react_lib.core

internal class CharArrayBuffer(capacity: Int) : SpreadBuilder<CharArray>(capacity) {
    val buffer: CharArray = CharArray(capacity)

    override fun sizeOf(spreadArgument: CharArray) = spreadArgument.size

    fun append(c: Char) {
        buffer[position++] = c
    }

    fun toArray() = toArray(buffer, CharArray(getSize()))
}

/*
 * Fills a fixed-size float array in order and copies it out through SpreadBuilder's toArray into
 * an array of getSize() elements.
 */
package com.dalveren.react_lib.core

internal class FloatList(initialCapacity: Int) : SpreadBuilder<FloatArray>(initialCapacity) {
    private val data: FloatArray = FloatArray(initialCapacity)

    override fun sizeOf(spreadArgument: FloatArray) = spreadArgument.size

    fun add(element: Float) {
        // The array never grows, so adding more than initialCapacity elements fails with an index
        // error.
        data[position++] = element
    }

    fun toArray(): FloatArray {
        return toArray(data, FloatArray(getSize()))
    }

}

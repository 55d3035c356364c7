/*
 * Collects booleans into a fixed-capacity array and copies out only the filled prefix through
 * SpreadBuilder's toArray.
 */
package com.dalveren.react_lib.core

class BooleanArrayList(capacity: Int) : SpreadBuilder<BooleanArray>(capacity) {

    private val values = BooleanArray(capacity)

    fun add(value: Boolean) {
        // The array never grows, so adding past capacity throws an index exception.
        values[position++] = value
    }

    override fun sizeOf(values: BooleanArray): Int = values.size

    fun toBooleanArray() = toArray(values, BooleanArray(getSize()))
}

/*
 * Keeps a fixed number of slots, each holding either a spread argument or null for one plain
 * value, and uses them to size and fill a merged result.
 */
package com.dalveren.react_lib.core

/**
 * Collects spread arguments and merges them with plain values into one array.
 */
abstract class SpreadBuilder<T : Any>(capacity: Int) {
    private val elements: Array<T?> = arrayOfNulls<Any?>(capacity) as Array<T?>
    var position = 0

    abstract fun sizeOf(spreadArgument: T): Int

    fun add(spreadArgument: T) {
        // Fills slots in call order; adding more than capacity throws
        // ArrayIndexOutOfBoundsException.
        elements[position++] = spreadArgument
    }

    fun getSize(): Int {
        var count = 0
        for (element in elements) {
            // A null slot counts as one plain value, so slots [spread of 3, null, spread of 2]
            // give 6.
            count += if (element != null) sizeOf(element) else 1
        }
        return count
    }

    fun toArray(values: T, result: T): T {
        var srcPosition = 0
        var dstPosition = 0
        // values is indexed by slot, and runs of null slots are copied in one arraycopy when a
        // spread slot or the end is reached: slots [null, A of 2, null] give [values[0], A[0],
        // A[1], values[2]].
        for (i in elements.indices) {
            val element = elements[i]
            if (element != null) {
                // Copy all unchanged values before the current element
                if (srcPosition < i) {
                    val count = i - srcPosition
                    System.arraycopy(values, srcPosition, result, dstPosition, count)
                    dstPosition += count
                }
                // Copy new values from current element
                val elementLength = sizeOf(element)
                System.arraycopy(element, 0, result, dstPosition, elementLength)
                dstPosition += elementLength
                srcPosition = i + 1
            }
        }

        // Copy remaining unchanged values
        if (srcPosition < elements.size) {
            val remaining = elements.size - srcPosition
            System.arraycopy(values, srcPosition, result, dstPosition, remaining)
        }
        return result
    }

    companion object {
        @Suppress("NOTHING_TO_INLINE")
        inline fun noOp() {
        }
    }
}

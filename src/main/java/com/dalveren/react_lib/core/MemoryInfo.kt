package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes the JSON keys, so renaming properties keeps them; jsHeapSize is optional
 * and defaults to null.
 */
data class MemoryInfo(
        @SerializedName("total_memory")
        var totalMemory: Long,
        @SerializedName("free_memory")
        var freeMemory: Long,
        @SerializedName("js_heap_size")
        var jsHeapSize: Long? = null
) {
    override fun toString(): String {
        return "MemoryInfo(totalMemory=$totalMemory, freeMemory=$freeMemory, jsHeapSize=$jsHeapSize)"
    }
}

/*
 * Gson data holder for total, free and optional JS heap memory, plus static helpers that report
 * the current process memory as whole megabytes.
 */
package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName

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

    companion object {
        /**
         * 1,048,576 bytes; integer division truncates, so 1,572,864 bytes reports as 1MB.
         */
        private const val MB = 1024 * 1024

        /**
         * Used heap is the runtime's total minus free, e.g. 40MB total and 15MB free gives "25MB".
         */
        @JvmStatic
        fun getUsedMemory(): String = Runtime.getRuntime().let { "${(it.totalMemory() - it.freeMemory()) / MB}MB" }

        @JvmStatic
        fun getNativeMemory(): String = "${android.os.Debug.getNativeHeapAllocatedSize() / MB}MB"

        /**
         * memoryClass is already in megabytes, so it is not divided by MB.
         */
        @JvmStatic
        fun getMaxAndTotalMemory(context: android.content.Context): String {
            val am = context.getSystemService(android.content.Context.ACTIVITY_SERVICE) as android.app.ActivityManager
            return "max:${Runtime.getRuntime().maxMemory() / MB}MB, total:${Runtime.getRuntime().totalMemory() / MB}MB, class:${am.memoryClass}MB"
        }
    }
}

/*
 * Callback that receives a heap dump's size, rate and file path.
 */
package com.dalveren.react_lib.core

interface HeapDumpListener {
    fun onHeapDump(heapSize: Long, heapRate: Double, dumpFilePath: String)
}

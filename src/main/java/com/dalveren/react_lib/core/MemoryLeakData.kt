/*
 * A mutable leak sample that passes "memory_leak" to TraceTask; each field starts at zero or an
 * empty string.
 */
package com.dalveren.react_lib.core

class MemoryLeakData : TraceTask("memory_leak") {
    var timestamp: Long = 0L
    var allocatedBytes: Long = 0L
    var leakRatio: Double = 0.0
    var className: String = ""
    var objectName: String = ""
    var stackTrace: String = ""
}

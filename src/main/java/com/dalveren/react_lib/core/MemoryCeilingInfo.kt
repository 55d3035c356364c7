package com.dalveren.react_lib.core

/** Memory ceiling report: type 1 = heap crossed the ceiling (with the zipped dump), 0 = the one plain record a task sends. */
class MemoryCeilingInfo : TraceTask("memory_ceiling") {
    var type = 0
    var heapSize = 0L
    var heapRate = 0.0
    var vmSize = 0L
    var pss = 0L
    var dumpFilePath = ""
}

package com.dalveren.react_lib.core

/** A main-thread block as reported: stack, page, CPU and memory at the time, looper messages around it. */
class BlockInfo : TraceTask("block") {
    var stack: String? = null
    var resumedActivityName: String = ""
    var cpuUsage: String = ""
    var threadCpuUsage: String = ""
    var ioWaitRatio: String = ""
    var systemRatio: String = ""
    var totalMemory: Long = 0
    var freeMemory: Long = 0
    var blockDuration: Long = 0
    var looperMessages: LooperRunningInfo? = null
}

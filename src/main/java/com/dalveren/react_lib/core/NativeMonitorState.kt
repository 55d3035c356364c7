package com.dalveren.react_lib.core

/** A block of the RN native-modules thread: its stack, the resumed page, CPU and memory, the ping interval and the long messages. */
class NativeMonitorState : TraceTask("react_block") {
    var status = 0
    var threadName: String? = null
    var stack: String? = null
    var activityName: String? = null
    var cpuUsage: String? = null
    var cpuFrequency: String? = null
    var cpuLoad: String? = null
    var cpuTemperature: String? = null
    var totalMemory = 0L
    var freeMemory = 0L
    var pingInterval = 0L
    var fatMessages: LooperRunningInfo? = null
}

/*
 * Mutable holder of timing, sampling and device or app fields for a trace task named
 * config_monitor, each starting at zero or a fixed default.
 */
package com.dalveren.react_lib.core

class MonitorConfig2 : TraceTask("config_monitor") {
    var startTime2: Long = 0
    var endTime2: Long = 0
    var lastReportTime: Long = 0
    var uploadIntervalMs: Long = 0
    var sampleRate: Int = 0
    var cacheDurationMs: Long = 0
    var deviceModel: String = "Unknown"
    var osName: String = "Android"
    var appVersion: String = ""
    var buildId: String  = ""
    var sdkVersion: String  = ""
    var channel: String  = ""
}

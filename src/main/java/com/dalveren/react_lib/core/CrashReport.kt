/*
 * Holds one crash report as a bag of mutable properties and passes the tag "crash" to the
 * TraceTask constructor. It has no methods of its own, so whatever code fills and reads it decides
 * which fields matter and in what order they are set. Every field starts at zero, false, an empty
 * string, an empty array or null, except reportIndex.
 */
package com.dalveren.react_lib.core

import org.json.JSONArray

class CrashReport : TraceTask("crash") {
    var eventTime: Long = 0
    var elapsedTime: Long = 0
    var retryCount: Int = 0
    var batchSize: Int = 0
    var sessionCount: Int = 0
    var sessionStartTime: Long = 0
    var errorCode: Int = 0
    var crashCount: Int = 0
    var lastCrashTime: Long = 0
    var enabled: Boolean = false
    var foregroundState: Boolean = false
    var memoryLevel: Int = 0
    var threadId: Int = 0
    var processName: String = ""
    var threadName: String = ""
    var hasNativeCrash: Boolean = false
    var launchTime: Long = 0
    var bootTime: Long = 0
    /**
     * Typed as Any?, so readers must check for null and cast to a concrete type before use.
     */
    var payload: Any? = null
    var stackDepth: Int = 0
    var lastEventTime: Long = 0
    var versionCode: Int = 0
    var firstLaunch: Boolean = false
    /**
     * Stays null until a caller assigns it, so readers need a null check.
     */
    var throwableInfo: ThrowableInfo? = null
    var crashed: Boolean = false
    var apiLevel: Int = 0
    var pid: Int = 0
    var uid: Int = 0
    var cpuUsage: Int = 0
    var batteryLevel: Int = 0
    var networkType: Int = 0
    var orientation: Int = 0
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    var uptimeMs: Long = 0
    var freeMemory: Long = 0
    /**
     * Starts at Int.MIN_VALUE rather than 0, unlike every other numeric field here, so an index
     * that was never assigned can be told apart from an assigned index of 0.
     */
    var reportIndex: Int = Int.MIN_VALUE
    var rooted: Boolean = false
    var errorMessage: String? = null
    var attempt: Int = 0
    var sendTime: Long = 0
    var signal: Int = 0
    var exitCode: Int = 0
    var isForeground: Boolean = false
    var totalMemory: Long = 0
    /**
     * Each report creates its own empty JSONArray, so appending breadcrumbs to one instance leaves
     * other instances untouched.
     */
    var breadcrumbs: JSONArray = JSONArray()
    var packageName: String = ""
    var osName: String = ""
    var osVersionName: String = ""
    var userId: String = ""
    var deviceId: String = ""
    var manufacturer: String = ""
    var appVersion: String = ""
    var locale: String = ""
    var timezone: String = ""
    var carrier: String = ""
    var country: String = ""
    var language: String = ""
    var crashSummary: String = ""
    var buildId: String = ""
    var deviceModel: String = ""
    var deviceBrand: String = ""
    var stackTrace: String = ""
    var appName: String = ""
    var stackTraceName: String = ""
    var eventsLog: String = ""
    var processNameValue: String? = null
    var dalvikPss: Int = 0
    var dalvikPrivateDirty: Int = 0
    var totalPss: Int = 0
    var totalPrivateDirty: Int = 0
}

/*
 * Holds the fields of a "react_block" record for Gson; the SerializedName annotations fix the JSON
 * keys, so renaming a Kotlin property leaves the output unchanged while editing an annotation
 * changes it.
 */
package com.dalveren.react_lib.core

import android.os.SystemClock
import com.google.gson.annotations.SerializedName

/**
 * Defaults mark missing data: strings and nested objects start null, blockTime and
 * cpuAppUsagePercent start at -1, and deviceUptime is taken from SystemClock.uptimeMillis at
 * creation unless a value is passed.
 */
data class ReactBlockInfo(
    @SerializedName("block_thread") var blockThread: String? = null,
    @SerializedName("block_time") var blockTime: Long = -1L,
    @SerializedName("native_stack_trace") var stackTrace: String? = null,
    @SerializedName("js_stack_trace") var jsStackTrace: String? = null,
    @SerializedName("native_app_build_id") var nativeAppBuildId: String? = null,
    @SerializedName("native_app_version") var appVersion: String? = null,
    @SerializedName("native_app_name") var appName: String? = null,
    @SerializedName("page_name") var pageName: String? = null,
    @SerializedName("rn_sdk_tag") var rnSDKTag: String? = null,
    @SerializedName("device_uptime") var deviceUptime: Long = SystemClock.uptimeMillis(),
    @SerializedName("cpu_app_usage_percent") var cpuAppUsagePercent: Float = -1F,
    @SerializedName("memory_info") var memoryInfo: MemoryInfo? = null,
    @SerializedName("looper_running_info") var looperRunningInfo: Any? = null,
    @SerializedName("os_version") var osVersion: String? = null,
    @SerializedName("region") var region: String? = null,
    @SerializedName("connection_type") var connectionType: String? = null,
    @SerializedName("rn_version") var rnVersion: String? = null,
    @SerializedName("js_project_info") var jsProjectInfo: JSProjectInfo? = null,
    @SerializedName("app_build_id") var appBuildId: String? = null
) : TraceTask("react_block")

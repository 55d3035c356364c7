package com.dalveren.react_lib.core

import com.google.gson.annotations.SerializedName
import java.lang.ref.WeakReference

/** One React page's load costs (ms) and memory (bytes) at its disappearance, as PageMonitorManager reports it; sent to the event center as a react-page event. */
class PageCostInfo : TraceTask("react-page") {
    @SerializedName("page_name") var pageName: String? = null
    @SerializedName("page_tag") var pageTag: String? = null
    @SerializedName("page_type") var pageType = 0
    @SerializedName("page_extra") var pageExtra: String? = null
    @SerializedName("page_hierarchy") var pageHierarchy = 0
    @SerializedName("page_start_time") var pageStartTime = 0L
    @SerializedName("appear_time") var appearTime = 0L
    @SerializedName("on_appear_time") var onAppearTime = 0L
    @SerializedName("visible_start_time") var visibleStartTime = 0L
    @SerializedName("idle_handler_end") var idleHandlerEnd = 0L
    @SerializedName("is_test_version") @set:JvmName("setIsTestVersion") var isTestVersion = false
    @SerializedName("TU") var tuDuration = 0L
    @SerializedName("A") var appearDuration = 0L
    @SerializedName("L") var lDuration = 0L
    @SerializedName("AU") var auDuration = 0L
    @SerializedName("N") var nDuration = 0L
    @SerializedName("BU") var buDuration = 0L
    @SerializedName("FT") var ftDuration = 0L
    @SerializedName("NR") var nrDuration = 0L
    @SerializedName("SA") var saDuration = 0L
    @SerializedName("total_memory") var totalMemory = 0L
    @SerializedName("large_memory_class") var largeMemoryClass = 0L
    @SerializedName("avail_memory") var availMemory = 0L
    @SerializedName("used_memory") var usedMemory = 0L
    @SerializedName("java_heap") var javaHeap = 0L
    @SerializedName("native_heap") var nativeHeap = 0L
    @SerializedName("code_memory") var codeMemory = 0L
    @SerializedName("stack_memory") var stackMemory = 0L
    @SerializedName("graphics_memory") var graphicsMemory = 0L
    @SerializedName("private_other_memory") var privateOtherMemory = 0L
    @SerializedName("app_state") var appState = ""
    var pageObjectRef: WeakReference<Any>?
        get() = pageObject
        set(value) { pageObject = value }
}

package com.dalveren.react_lib.core

/** Timings and state of one monitored page, kept by PageMonitorManager per page name; -1 = not recorded yet. */
class PageInfo {
    var appId: String? = null
    var rootViewTag = 0
    var pageTag: String? = null
    var pageType = 0
    var pageExtra: String? = null
    var pageInitTime = 0L
    var pageCreateTime = 0L
    var startMonitorTime = 0L
    var startPageTime = 0L
    var appearTime = 0L
    var enterAnimTime = 0L
    var firstOnWindowFocusTime = -1L
    var firstRenderTime = -1L
    var idleHandlerEnd = 0L
    var navigationStart = 0L
    var navigationEnd = 0L
    var loadBundleEnd = 0L
    var pageReadyTime = 0L
    var lastChangeTime = -1L
    var lastArea = 0
    var baseDepth = 0
    var pageHierarchy = 0
    var visibleStartTime = -1L
    var visibleEndTime = -1L
    var loadingStartTime = -1L
    var loadingEndTime = -1L
    var isLoading = false
    var isRendering = false
    var isVisible = false
    var isStopped = false
    var isPaused = false
    var isReported = false
    var isUseFabric = false
    var isUseNewContainer = false
}

package com.dalveren.react_lib.core

import java.lang.ref.WeakReference

/** One activity's load record as AsmLifecycle fills it: lifecycle hook times (hook clock) and wall-clock init/appear/disappear spans. */
class PageMetrics2 {
    var isCreated = false
    var isResumed = false
    var isSlowLoading = false
    var isCustomizedActivityEnded = false
    var onCreateBegin = 0L
    var onCreateEnd = 0L
    var onStartBegin = 0L
    var onStartEnd = 0L
    var onResumeBegin = 0L
    var onResumeEnd = 0L
    var onFirstDraw = 0L
    var onWindowFocus = 0L
    var customizedActivityEnd = 0L
    var initBegin = 0L
    var initEnd = 0L
    var initTime = 0L
    var appearBegin = 0L
    var appearEnd = 0L
    var appearTime = 0L
    var disappearBegin = 0L
    var disappearEnd = 0L
    var disappearTime = 0L
    var startTime = 0L
    var curPageName = ""
    var page = ""
    var from = ""
    var pageObject: WeakReference<Any>? = null
    var looperRunningInfo: LooperRunningInfo? = null
    var customizedInfo: Any? = null
}

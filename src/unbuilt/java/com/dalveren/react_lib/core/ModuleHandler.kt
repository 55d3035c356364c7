/*
 * Mutable holder of per-page lifecycle timestamps, page identity and loading flags. Every field
 * defaults to zero, false, empty or null, so callers can set only the values they know, using
 * named arguments.
 */
package com.dalveren.react_lib.core

import java.lang.ref.WeakReference

/**
 * The page object is held through a WeakReference, so this record does not keep it alive, and
 * get() may return null once it is collected.
 */
class ModuleHandler(
    var isResumed: Boolean = false,
    var isCreated: Boolean = false,
    var isCustomizedActivityEnd: Boolean = false,
    var curPageName: String = "",
    var onCreateBegin: Long = 0L,
    var onCreateEnd: Long = 0L,
    var onStartBegin: Long = 0L,
    var onStartEnd: Long = 0L,
    var onResumeBegin: Long = 0L,
    var onResumeEnd: Long = 0L,
    var onFirstDraw: Long = 0L,//转入draw时间
    var onWindowFocus: Long = 0L,//转入前台的时间
    var fragmentId: List<Int>? = null,
    var customizedInfo: List<ModuleRecord> = listOf(),
    var customizedActivityEnd: Long = 0L,//结束时间
    var looperRunningInfo: Any? = null,
    var isSlowLoading: Boolean = false,
    var from: String = "",

    var st: Long = 0L,
    var initBegin: Long = 0,
    var initTime: Long = 0,
    var initEnd: Long = 0L,
    var appearBegin: Long = 0L,
    var appearTime: Long = 0L,
    var appearEnd: Long = 0L,
    var disappearBegin: Long = 0L,
    var disappearTime: Long = 0L,
    var disappearEnd: Long = 0L,

    var page: String = "",
    var pageObject: WeakReference<Any>? = null
)

/*
 * Mutable record of one page's lifecycle timestamps that the reporter copies field by field into a
 * launch trace; the page object is held weakly, so this record does not keep the page alive.
 */
package com.dalveren.apm.startup.monitor.meta

import java.lang.ref.WeakReference

 class PageCycle(
    var isRestarted: Boolean = false,
    var curPageName: String = "",
    var isMainActivity: Boolean = false,
    var onCreateBegin: Long = 0,
    var onCreateEnd: Long = 0,
    var onStartBegin: Long = 0,
    var onStartEnd: Long = 0,
    var onResumeBegin: Long = 0,
    var onResumeEnd: Long = 0,
    var onWindowFocus: Long = 0,
    var pageObject: WeakReference<Any>? = null
)

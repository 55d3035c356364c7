package com.dalveren.react_lib.core

/**
 * Report settings every reporting module takes.
 */
interface BaseModuleApi {
    fun setReportInterval(interval: Long)
    fun setReportCacheSize(size: Int)
}

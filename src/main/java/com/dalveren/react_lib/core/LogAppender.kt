/*
 * Defines a log writer bound to a sink. It takes pushed entries, trims them by level and time
 * range, flushes and is released.
 */
package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.log.LogLevel

@RetainedType
interface LogAppender {
    val sink: LogSink
    /**
     * Does nothing unless an implementation overrides it, so params may still return null.
     */
    fun setParams(params: LogParams) = Unit
    fun params(): LogParams?
    fun append(pushData: LogPushData)
    fun trimByTime(level: LogLevel, startTimeInMills: Long, endTimeInMills: Long)
    fun flush()
    fun release()
    fun appenderClose()
}

package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.log.LogLevel

/**
 * Log appender while the log module is not there: writes nothing, keeps its params.
 */
@KeepMarker
internal class LogAppenderImpl : LogAppender {
    private var params: LogParams? = null

    override val sink: LogSink = object : LogSink {
        override fun isLoggable(level: Int, tag: String?) = false
        override fun log(level: Int, tag: String?, message: String) {}
    }

    override fun setParams(params: LogParams) {
        this.params = params
    }

    override fun params(): LogParams? = params
    override fun append(pushData: LogPushData) {}
    override fun trimByTime(level: LogLevel, startTimeInMills: Long, endTimeInMills: Long) {}
    override fun flush() {}
    override fun release() {}
    override fun appenderClose() {}
}

package com.dalveren.apm.log

import com.dalveren.apm.base.api.log.LogLevel
import com.dalveren.react_lib.core.LogAppender
import com.dalveren.react_lib.core.LogParams
import com.dalveren.react_lib.core.LogPushData
import com.dalveren.react_lib.core.LogSink
import com.dalveren.react_lib.core.XlogConfig
import com.dalveren.sz.loguploader.LiveLogManager
import com.tencent.mars.xlog.Log

/** APM log module: lines go to the app's xlog files; a log push uploads the files of its time range. */
class LogModule : LogAppender {
    private var params: LogParams? = null

    override val sink: LogSink = object : LogSink {
        override fun isLoggable(level: Int, tag: String?) = XlogConfig.getInstance().isLoggable(level)
        override fun log(level: Int, tag: String?, message: String) {
            when (level) {
                android.util.Log.VERBOSE -> Log.v(tag, message)
                android.util.Log.DEBUG -> Log.d(tag, message)
                android.util.Log.INFO -> Log.i(tag, message)
                android.util.Log.WARN -> Log.w(tag, message)
                else -> Log.e(tag, message)
            }
        }
    }

    override fun setParams(params: LogParams) {
        this.params = params
    }

    override fun params(): LogParams? = params

    override fun append(pushData: LogPushData) {
        flush()
        trimByTime(pushData.level, pushData.startTime, pushData.endTime)
    }

    /** The xlog files hold every level, so the whole range is uploaded. */
    override fun trimByTime(level: LogLevel, startTimeInMills: Long, endTimeInMills: Long) {
        LiveLogManager.uploadLogRange(PUSH_LOG_TAG, startTimeInMills, endTimeInMills, true)
    }

    override fun flush() = Log.appenderFlushSync(true)

    override fun release() = flush()

    override fun appenderClose() = Log.appenderClose()

    companion object {
        const val PUSH_LOG_TAG = "push_type_app_log"
    }
}

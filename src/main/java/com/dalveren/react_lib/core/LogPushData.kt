package com.dalveren.react_lib.core

import com.dalveren.apm.base.api.log.LogLevel

/**
 * A push asking for the logs of a time range at or above a level.
 */
class LogPushData {
    var level: LogLevel = LogLevel.LEVEL_VERBOSE
    var startTime: Long = 0L
    var endTime: Long = 0L
}

package com.dalveren.react_lib.core

import com.dalveren.apm.base.ApmContext
import java.util.Date
import java.util.concurrent.ConcurrentHashMap

object RateLimiter2 {

    @Synchronized
    fun isWithinDailyLimit(moduleName: String, sp: PreferencesEditor): Boolean {
        val DAILY_SP_KEY = "${moduleName}_today_times"
        // A module with no report config is always allowed and its calls are not counted.
        val reportConfig = ApmContext.config.reportConfigs[moduleName] ?: return true
        val todayTimeStr = DATE_FORMAT.formatDate(Date())
        // A negative value means this module has no count in memory for today yet, so the stored
        // "yyyyMMdd_count" value is read once; a stored value from another day starts the count at
        // 0.
        var timesToday = if (countDates[moduleName] == todayTimeStr) dailyCounts[moduleName] ?: -1 else -1
        if (timesToday < 0) {
            val timeOrigin = sp.getString(DAILY_SP_KEY, "${todayTimeStr}_0")
            val isTodayLogsRecorded = timeOrigin?.split("_")?.first() == todayTimeStr
            timesToday = if (isTodayLogsRecorded) timeOrigin?.split("_")?.last()?.toInt() ?: 0 else 0
        }
        timesToday ++
        dailyCounts[moduleName] = timesToday
        countDates[moduleName] = todayTimeStr
        // The count is stored only on every third call, so a restart can lose up to two calls: a
        // count of 5 was stored as 3.
        if (timesToday % 3 == 0) {
            // save cache per 3 logs
            sp.putString(DAILY_SP_KEY, "${todayTimeStr}_${timesToday}").apply()
        }
        // A parsedMaxTimes of -1 or below means no limit; otherwise the call is allowed while the
        // count is at or below the maximum.
        return reportConfig.parsedMaxTimes <= -1 || reportConfig.parsedMaxTimes >= timesToday
    }

    private val DATE_FORMAT = DateFormatThreadLocal("yyyyMMdd")

    private val dailyCounts = ConcurrentHashMap<String, Int>()

    private val countDates = ConcurrentHashMap<String, String>()
}

package com.dalveren.apm.crash.monitor.collector

import android.content.Context
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.data.CrashReportData
import com.dalveren.react_lib.core.CrashReportBuilder

/** A crash report collector; the factory runs collectors by [order]. */
interface ICollector {
    enum class Order { FIRST, NORMAL, LATE }

    val order: Order get() = Order.NORMAL

    fun collect(context: Context, config: CoreConfiguration, reportBuilder: CrashReportBuilder, crashReportData: CrashReportData)
}

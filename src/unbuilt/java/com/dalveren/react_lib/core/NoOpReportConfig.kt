/*
 * A ReportConfig whose setters ignore every interval and cache size given.
 */
package com.dalveren.react_lib.core

@rd9
class NoOpReportConfig : ReportConfig {

    override fun setReportInterval(interval: Long) {}

    override fun setReportCacheSize(size: Int) {}
}

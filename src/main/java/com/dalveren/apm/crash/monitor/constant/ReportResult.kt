/*
 * Maps each realtime report outcome to a lowercase string value.
 */
package com.dalveren.apm.crash.monitor.constant

enum class ReportResult(val value: String) {
    REALTIME_REPORT_SUCCESS("success"),
    REALTIME_REPORT_FAILURE("failure"),
    REALTIME_REPORT_TIMEOUT("timeout")
}

/*
 * Groups a trace task with shared common info and an optional report config.
 */
package com.dalveren.react_lib.core

class ScanBundle(
    val data: TraceTask,
    val common: CommonInfo,
    val config: ReportConfig?,
)

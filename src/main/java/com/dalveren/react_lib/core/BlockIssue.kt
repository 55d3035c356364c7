package com.dalveren.react_lib.core

/** A block seen by the watchdog while it lasts (start uptime and stack), cached before the report. */
class BlockIssue(val beginUptime: Long, val stack: String?) : TraceTask("block")

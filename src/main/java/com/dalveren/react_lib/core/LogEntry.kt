package com.dalveren.react_lib.core

/** One line of the session log upload. */
data class LogEntry(val level: String, val message: String)

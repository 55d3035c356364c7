package com.dalveren.react_lib.core

/**
 * A module's task factory as TaskManager takes it: the task's name and dispatch type, and the
 * task logic it builds.
 */
interface ConfigProvider3 {
    fun taskInfo(): TaskDescriptor
    fun config(): SuspendLogSink
}

package com.dalveren.react_lib.core

interface DataPointReporter {
    fun upload(dataPoint: CrashContext)
}

package com.dalveren.react_lib.core

/**
 * Keeps the outcomes of recent requests; cleared when the network changes.
 */
interface RequestRecorder {
    fun clear()
}

package com.dalveren.react_lib.core

/** Told by the reporter whether a real-time crash report was sent. */
interface ThrowableInfo {
    fun onSuccess()
    fun onFailure()
}

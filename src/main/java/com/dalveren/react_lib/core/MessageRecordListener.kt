package com.dalveren.react_lib.core

import android.os.Message

/**
 * What a looper message recorder is told: a dispatch starts, a message ran (with its Message, or
 * with the end log line when only the printer saw it), and when to drop what it holds.
 */
interface MessageRecordListener {
    fun onDispatchStart()
    fun recordMessage(msg: Message)
    fun onDispatchEnd(msg: String?)
    fun clear()
}

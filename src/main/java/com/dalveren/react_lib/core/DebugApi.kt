package com.dalveren.react_lib.core

import android.content.Context
import android.os.Looper

/**
 * The APM debug window (dev builds): its entries and the screens they open.
 */
interface DebugApi {
    fun addItem(item: DebugItem)
    fun addItems(items: List<DebugItem>)
    fun showTimeline(context: Context)
    fun showNetwork(context: Context)
    fun showCpu(context: Context)
    fun showRuntime(context: Context)
    fun setLooper(looper: Looper, floatWindow: Boolean)
    fun setLooperState(state: String?, show: Boolean)
    /** Keeps a value for the debug window under a key (e.g. the last start-up report). */
    fun record(key: String, value: Any) {}
    fun get(key: String): Any? = null
    /** Shares a text from the debug window. */
    fun send(context: Context, text: String?) {}
}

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
}

package com.dalveren.apm.base.ui

import android.content.Context
import android.os.Looper
import com.dalveren.android.spear.SpearServiceLoader
import com.dalveren.react_lib.core.DebugApi
import com.dalveren.react_lib.core.DebugItem
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Gives the debug window a module registered for DebugApi; without one, a window that only
 * keeps its entries and shows nothing.
 */
object DebugView {
    private val noop = object : DebugApi {
        val items = CopyOnWriteArrayList<DebugItem>()
        override fun addItem(item: DebugItem) {
            items.add(item)
        }
        override fun addItems(items: List<DebugItem>) {
            this.items.addAll(items)
        }
        override fun showTimeline(context: Context) {}
        override fun showNetwork(context: Context) {}
        override fun showCpu(context: Context) {}
        override fun showRuntime(context: Context) {}
        override fun setLooper(looper: Looper, floatWindow: Boolean) {}
        override fun setLooperState(state: String?, show: Boolean) {}
    }

    fun api(): DebugApi = SpearServiceLoader.getService(DebugApi::class.java) ?: noop
}

package com.dalveren.apm.base.ui

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.dalveren.android.spear.SpearServiceLoader
import com.dalveren.react_lib.core.ButtonItem
import com.dalveren.react_lib.core.DebugViewApi
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Gives the debug window a module registered for DebugViewApi; without one, a window that only
 * keeps its buttons and shows nothing.
 */
object DebugView {
    private val noop = object : DebugViewApi {
        val items = CopyOnWriteArrayList<ButtonItem>()
        override fun showButtons(buttonItems: MutableList<ButtonItem>) {
            items.addAll(buttonItems)
        }
        override fun addButton(buttonItem: ButtonItem) {
            items.add(buttonItem)
        }
        override fun showLooperMonitor(looper: Looper, floatWindow: Boolean) {}
        override fun showIoCloseLeak(ctx: Context) {}
        override fun showProblems(context: Context) {}
        override fun showAppInfo(context: Context) {}
        override fun showNetDiagnose(context: Context) {}
        override fun showDetail(context: Context, content: String?) {}
        override fun showDetailText(context: Context, content: CharSequence?) {}
        override fun showNetLog(ctx: Context, moduleName: String) {}
        override fun showNetHistory(ctx: Context, moduleName: String) {}
        override fun showLooperInfo(infoJson: String) {}
        override fun showCpuInfo(context: Context) {}
        override fun setStatus(key: String, status: String) {}
        override fun setMessage(key: String, msg: String) {}
        override fun toast(text: String) {}
        override fun dismiss(activity: Activity?, requirePermission: Boolean) {}
        override fun refresh() {}
        override fun put(key: String, obj: Any) {}
        override fun <T> get(key: String): T? = null
    }

    fun api(): DebugViewApi = SpearServiceLoader.getService(DebugViewApi::class.java) ?: noop
}

package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import android.os.Looper

/**
 * The APM debug window and the screens it opens (written from its one implementation, the APM debug screens'
 * DebugViewApiImpl).
 */
interface DebugViewApi {
    fun showLooperMonitor(looper: Looper, floatWindow: Boolean)
    fun showIoCloseLeak(ctx: Context)
    fun showProblems(context: Context)
    fun showAppInfo(context: Context)
    fun showNetDiagnose(context: Context)
    fun showDetail(context: Context, content: String?)
    fun showDetailText(context: Context, content: CharSequence?)
    fun showNetLog(ctx: Context, moduleName: String)
    fun showNetHistory(ctx: Context, moduleName: String)
    fun showLooperInfo(infoJson: String)
    fun showCpuInfo(context: Context)
    fun showButtons(buttonItems: MutableList<ButtonItem>)
    fun addButton(buttonItem: ButtonItem)
    fun setStatus(key: String, status: String)
    fun setMessage(key: String, msg: String)
    fun toast(text: String)
    fun dismiss(activity: Activity?, requirePermission: Boolean)
    fun refresh()
    fun put(key: String, obj: Any)
    fun <T> get(key: String): T?
}

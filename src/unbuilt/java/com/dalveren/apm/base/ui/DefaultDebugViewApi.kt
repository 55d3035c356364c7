/*
 * Inert fallback for the debug view API: every show, update, save and toast call returns without
 * effect, and getCache always yields null. Callers can use it from any context and no window,
 * prompt, monitoring or stored state results.
 */
package com.dalveren.apm.base.ui

import android.app.Activity
import android.content.Context
import android.os.Looper

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.ui.IDebugViewApi
import com.dalveren.react_lib.core.DebugButtonItem

@SpearNoop
class DefaultDebugViewApi : IDebugViewApi {
    override fun showApmWindow(activity: Activity?, requirePermission: Boolean) {
        // default do nothing
    }

    override fun updateButton(buttonItem: DebugButtonItem) {
        // default do nothing
    }

    override fun updateButtons(buttonItems: MutableList<DebugButtonItem>) {
        // default do nothing
    }

    override fun saveCache(key: String, obj: Any) {
        // default do nothing
    }

    /**
     * Because saveCache keeps nothing, this returns null for every key and every T, so reading
     * back a value just saved still gives null.
     */
    override fun <T> getCache(key: String): T? {
        return null
    }

    /**
     * Monitoring requests are dropped whether enable is true or false.
     */
    override fun showLooperMonitoring(looper: Looper, enable: Boolean) {
    }

    override fun updateStatus(key: String, Status: String) {
    }

    override fun updateMsg(key: String, msg: String) {
    }

    override fun hideApmWindow() {
        // default do nothing
    }

    override fun showApmProblems(context: Context) {
        // default do nothing
    }

    override fun showApmDetails(context: Context, content: String?) {
        // default do nothing
    }

    override fun showApmDetails(context: Context, content: CharSequence?) {
        // default do nothing
    }

    override fun showNetLog(ctx: Context, moduleName: String) {
        // no-op
    }

    override fun showNetHistory(ctx: Context, moduleName: String) {
        // no-op
    }

    override fun showNetInfo(context: Context) {
    }

    override fun showIOCloseLeakInfo(context: Context) {
    }

    override fun showCpuInfo(context: Context) {
    }

    override fun showLooperInfo(infoJson: String) {
    }

    override fun showSDKRuntime(context: Context) {
    }

    override fun toast(text: String) {
    }
}

/*
 * Declares the debug view service. On top of the panel, info and tool interfaces, it adds calls
 * that show looper, network, APM detail and problem, IO-close leak, SDK runtime and CPU
 * information, mostly given a Context, plus a toast.
 */
package com.dalveren.apm.base.api.ui

import android.content.Context
import android.os.Looper
import androidx.annotation.MainThread
import com.dalveren.android.spear.SpearService
import com.dalveren.react_lib.core.DebugInfoApi
import com.dalveren.react_lib.core.DebugPanelApi
import com.dalveren.react_lib.core.DebugToolApi

@SpearService
interface IDebugViewApi : DebugPanelApi, DebugInfoApi, DebugToolApi {
    @MainThread
    fun showLooperMonitoring(looper: Looper, isSwitchLooper: Boolean = false)

    fun showNetInfo(context: Context)

    fun showLooperInfo(infoJson: String)

    fun showApmDetails(context: Context, content: String?)

    /**
     * Overloads the String? version: a String or a null argument resolves to the String? overload,
     * and other CharSequence values come here.
     */
    fun showApmDetails(context: Context, content: CharSequence?)

    fun showIOCloseLeakInfo(context: Context)

    /**
     * 展示SDK运行时数据.
     */
    fun showSDKRuntime(context: Context)

    fun showApmProblems(context: Context)

    fun toast(text: String)

    /**
     * 展示CPU数据
     */
    fun showCpuInfo(
        context: Context
    )
}

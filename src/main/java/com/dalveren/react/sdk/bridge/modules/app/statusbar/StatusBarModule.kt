/*
 * Exposes the status bar height as a constant and lets JavaScript set the bar style, but only on
 * the activity whose host tag matches the caller.
 */
package com.dalveren.react.sdk.bridge.modules.app.statusbar

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react_lib.core.Jsonable

@ReactModule(name = StatusBarModule.NAME)
class StatusBarModule(context: ReactApplicationContext, private val module: IStatusBarModuleProvider) : ReactContextBaseJavaModule(context) {

    companion object {
        const val NAME = "GAStatusBar"
    }

    override fun getName() = NAME

    override fun getConstants(): Map<String, Int> = mutableMapOf("statusBarHeight" to module.getStatusBarHeight())

    @ReactMethod
    fun configureStatusBarStyle(reactTag: Int, style: Int, promise: Promise) {
        val activity = currentActivity
        // If the current activity is null, is not a host or has another tag, the call falls to the
        // error branch, so one React view cannot restyle another host.
        if (activity != null && activity is IReactHost && activity.reactTag == reactTag) {
            val resolver = PromiseResolver<DataResponse<*>>(promise)
            try {
                module.configureStatusBarStyle(activity, style)
                // Success is reported as soon as the provider returns, which can be before a
                // posted style change has run.
                resolver.resolve(DataResponse.success<Jsonable>())
            } catch (e: Exception) {
                // Failures resolve with an error payload of code 1 rather than rejecting the
                // promise, and the no-match branch below does the same.
                resolver.resolve(DataResponse.error<Jsonable>(1, e.localizedMessage))
            }
        } else {
            PromiseResolver<DataResponse<*>>(promise).resolve(DataResponse.error<Jsonable>(1, "No matching React host activity"))
        }
    }
}

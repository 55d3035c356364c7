package com.dalveren.react_lib.core

import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import com.facebook.react.ReactInstanceManager
import com.facebook.react.ReactRootView
import com.google.gson.JsonObject

/**
 * The app's React side of the call bubble: the root view the PiP window shows, and the bubble's
 * requests (open the call page, dialogs, session end, fusing url) sent to JS as didReceiveAppEvent.
 */
class RNViewHandlerProvider : ReactViewDelegate {
    private var rootView: ReactRootView? = null
    private val manager get() = AdapterCore.getReactAdapterHandler().reactInstanceManager as? ReactInstanceManager

    override fun createView(activity: Activity, param1: String, identifier: String): ViewGroup? {
        val m = manager ?: return null
        destroy()
        return ReactRootView(activity).also {
            it.startReactApplication(m, param1, Bundle().apply { putString("propsString", identifier) })
            rootView = it
        }
    }

    override fun getReactTag(): Int? = rootView?.rootViewTag

    override fun destroy() {
        rootView?.unmountReactApplication()
        rootView = null
    }

    override fun reload() {
        val m = manager ?: return
        rootView?.run { unmountReactApplication(); startReactApplication(m, jsModuleName, appProperties) }
    }

    override fun onResume() {
        (rootView?.context as? Activity)?.let { manager?.onHostResume(it) }
    }

    override fun onPause() {
        (rootView?.context as? Activity)?.let { manager?.onHostPause(it) }
    }

    override fun setUrl(param: String) = send("openCallPage", param)

    override fun loadUrl(activity: Activity?, url: String) = send("sessionEnd", url)

    override fun load(activity: Activity, url: String?) = send("callFailed", url)

    override fun initialize(activity: Activity, identifier: String) = send("fusingSwitch", identifier)

    override fun attachView(activity: Activity?, currentBundleName: String?) = send("fusingSwitchUrl", currentBundleName)

    private fun send(type: String, param: String?) {
        val event = JsonObject().apply { addProperty("type", type); addProperty("param", param) }
        AdapterCore.getReactAdapterHandler().reactContextImpl?.setGlobalVariable("didReceiveAppEvent", event.toString())
    }
}

/*
 * Gathers bridge modules into one WebBridge and exposes it to a WebView's JavaScript. The Builder
 * takes modules singly or from package collections, keeps the first module seen for each name, and
 * records the names in insertion order. build passes that name list to the WebBridge builder
 * before building it. The registry itself only forwards page messages and host activity lifecycle
 * events to that bridge, so attachView has to run before the page can call sendMsg or
 * onHasHandler.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import android.webkit.JavascriptInterface
import android.webkit.WebView

@Suppress("MemberVisibilityCanBePrivate")
class ModuleRegistry private constructor(@JvmField var bridge: WebBridge) {

    /**
     * Not thread safe: the set and list are plain HashSet and ArrayList, so build one registry
     * from a single thread.
     */
    class Builder {
        @JvmField
        var bridgeBuilder = WebBridge.Builder()
        @JvmField
        val moduleNames: MutableSet<String> = HashSet()
        @JvmField
        val moduleNameList: MutableList<String> = ArrayList()

        fun addModule(module: BridgeModule<*, *>?): Builder {
            module?.run {
                // HashSet.add returns false for a name already present, so a later module with the
                // same name is silently dropped; adding two modules named "camera" keeps only the
                // first.
                if (moduleNames.add(this.moduleName)) {
                    bridgeBuilder.addModule(this)
                    moduleNameList.add(this.moduleName)
                }
            }
            return this
        }

        /**
         * Same dedup rule as the BridgeModule overload, so names are unique across both module
         * kinds.
         */
        fun addModule(module: BaseBridgeModule<*, *>?): Builder {
            module?.run {
                if (moduleNames.add(this.moduleName)) {
                    bridgeBuilder.addModule(this)
                    moduleNameList.add(this.moduleName)
                }
            }
            return this
        }

        fun addPackage(bridgePackage: PackageCollection): Builder {
            // The !! throws NullPointerException when the collection has no columns, so it fails
            // rather than adding nothing.
            val moduleList = bridgePackage.columns!!
            for (module in moduleList) {
                addModule(module)
            }
            return this
        }

        fun addPackage(bridgePackage: ContentSource): Builder {
            val moduleList = bridgePackage.items
            for (module in moduleList) {
                addModule(module)
            }
            return this
        }

        fun build(): ModuleRegistry {
            // The name list must be handed over before build, and it follows add order, not set
            // order.
            bridgeBuilder.setModuleNameList(moduleNameList)
            val bridge = bridgeBuilder.build()
            return ModuleRegistry(bridge)
        }
    }

    /**
     * Android calls JavascriptInterface methods on a WebView background thread, not the main
     * thread.
     */
    @JavascriptInterface
    fun sendMsg(bridgeJsonStr: String) {
        bridge.sendMsg(bridgeJsonStr)
    }

    fun onShowView() {
        bridge.onShowView()
    }

    fun attachView(view: WebView?) {
        bridge.attachView(view)
        // The page reaches sendMsg / onHasHandler through this interface.
        view?.addJavascriptInterface(this, JS_INTERFACE_NAME)
    }

    companion object {
        /**
         * The page sees this as a global object name, so page script calling into the bridge must
         * use exactly this string.
         */
        const val JS_INTERFACE_NAME = "WebViewJavascriptBridgeNative"
    }

    fun onHideView() {
        bridge.onHideView()
    }

    fun onDestroy() {
        bridge.onDestroy()
    }

    @JavascriptInterface
    fun onHasHandler(handlerName: String, has: String) {
        bridge.onHasHandler(handlerName, has)
    }

    /**
     * Plain pass-throughs like this one need the host Activity to call them from its own matching
     * callbacks.
     */
    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        bridge.onActivityResult(activity, requestCode, resultCode, data)
    }

    fun onRequestPermissionResult(activity: Activity?, requestCode: Int, permissions: Array<String>, grantResult: IntArray) {
        bridge.onRequestPermissionResult(activity, requestCode, permissions, grantResult)
    }

    fun onBackPressed(): Boolean {
        return bridge.onBackPressed()
    }

    fun onNewIntent(intent: Intent) {
        bridge.onNewIntent(intent)
    }
}

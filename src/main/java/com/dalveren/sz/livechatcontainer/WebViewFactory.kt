/*
 * Lazily builds one shared factory and uses it to construct LiveChatWebView instances, recording
 * whether the last construction threw. createWebView runs initWebView, then returns the new view
 * only if initResult stayed SUCCESS; after a logged exception it returns null.
 */
package com.dalveren.sz.livechatcontainer

import android.content.Context
import com.dalveren.react_lib.core.AdapterCore

class WebViewFactory private constructor() {

    enum class InitWebViewResult {
        SUCCESS, FAIL
    }

    companion object {
        @Volatile
        private var instance: WebViewFactory? = null

        fun getOrCreateInstance(): WebViewFactory {
            // This is double-checked locking: the volatile read skips the lock once the factory is
            // set, and the second check inside synchronized stops two threads from each creating a
            // factory.
            return instance ?: synchronized(this) {
                instance ?: WebViewFactory().also { instance = it }
            }
        }
    }

    private val TAG = "WebViewFactory"

    private var webView: LiveChatWebView? = null
    private var initResult: InitWebViewResult = InitWebViewResult.SUCCESS

    fun createWebView(context: Context): LiveChatWebView? {
        initWebView(context)

        return if (initResult == InitWebViewResult.SUCCESS) {
            webView
        } else {
            null
        }
    }

    private fun initWebView(context: Context) {
        webView = try {
            LiveChatWebView(context)
        } catch (e: Exception) {
            AdapterCore.getLogHandler().e(TAG, "LiveChatWebView init catch Exception: ", e)
            setInitResult(InitWebViewResult.FAIL)
            return
        }

        setInitResult(InitWebViewResult.SUCCESS)
    }


    fun setInitResult(result: InitWebViewResult) {
        initResult = result
    }
}

/*
 * Exposes one React Native method that parses a JSON browse request and hands it, with the current
 * activity, to an injected MediaPickerCallback that opens a media page. The provider's answer
 * returns to JavaScript through a ResponseForwarder wrapping a PromiseResolver. The module
 * registers itself for activity results when constructed and passes each one to the same provider,
 * so flows started by openMediaPage can finish there.
 */
package com.dalveren.livechat.addon.media.origin.react.browser

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.react_lib.core.AdapterCore
import com.dalveren.react_lib.core.ImageBrowserResult
import com.dalveren.react_lib.core.JsonModel
import com.dalveren.react_lib.core.MediaBrowserRequest
import com.dalveren.react_lib.core.MediaPickerCallback
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react_lib.core.ResponseCallback

@ReactModule(name = RNMediaBrowserModule.MODULE_NAME)
class RNMediaBrowserModule(
    private val context: ReactApplicationContext,
    private val mediaBrowserProvider: MediaPickerCallback,
) : ReactContextBaseJavaModule(context), ActivityEventListener {
    companion object {
        const val MODULE_NAME = "GAMediaBrowser"
    }

    private val TAG = "RNMediaBrowserModule"

    /**
     * Registering at construction lets activity results reach the provider even when no JavaScript
     * call is in progress.
     */
    init {
        context.addActivityEventListener(this)
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // Forwards the module's currentActivity rather than the activity argument, along with the
        // unchanged codes and intent.
        mediaBrowserProvider.onActivityResult(currentActivity, requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {}

    @ReactMethod
    fun startBrowsing(
        requestId: Int,
        json: String?,
        promise: Promise?,
    ) {
        // The whole body is posted to the UI thread, so startBrowsing returns before any parsing
        // or page opening happens.
        UiThreadUtil.runOnUiThread {
            val resolver = PromiseResolver<ImageBrowserResult>(promise)
            try {
                val request = JsonModel.fromJson(json, MediaBrowserRequest::class.java)
                // With no current activity nothing is opened and the promise is never settled.
                currentActivity?.let { act ->
                    val callback = ResponseForwarder(resolver)
                    // Only an explicit false is logged; a null request skips the log, and the page
                    // is opened either way.
                    if (request?.hasMedia() == false) {
                        AdapterCore.getLogHandler()
                            .e(TAG, "Invalid request data")
                    }
                    mediaBrowserProvider.openMediaPage(act, request, callback)
                }
            } catch (e: Exception) {
                AdapterCore.getLogHandler().e(TAG, "startBrowsing error:$e")
            }
        }
    }

    /**
     * Adapts ResponseCallback to the promise: each response resolves it.
     */
    class ResponseForwarder(
        private val resolver: PromiseResolver<ImageBrowserResult>,
    ) : ResponseCallback {
        override fun onResponse(response: ImageBrowserResult) {
            resolver.resolve(response)
        }
    }
}

/*
 * Exposes a React Native module that opens the media browsing page from JavaScript. startBrowsing
 * parses the JSON request on the UI thread and hands it, with the current activity and a
 * BrowseResponseCallback, to the MediaPickerCallback provider. The provider answers through the
 * callback, which resolves the promise. The module also registers itself for activity results and
 * passes each one to the same provider. The provider therefore needs both the result and the page
 * it opened.
 */
package com.dalveren.livechat.addon.media.rename.react.browser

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

@ReactModule(name = RNMediaBrowserModule.MODULE_NAME)
class RNMediaBrowserModule(
    private val context: ReactApplicationContext,
    private val mediaBrowserProvider: MediaPickerCallback) :
    ReactContextBaseJavaModule(context), ActivityEventListener {

    init {
        // Registering at construction lets onActivityResult receive activity results from the
        // React context for the module's whole life.
        context.addActivityEventListener(this)
    }

    companion object {
        /**
         * Used by both the annotation and getName, so the name JavaScript looks up stays the same
         * in both places.
         */
        const val MODULE_NAME = "GAMediaBrowser"
    }

    private val TAG = RNMediaBrowserModule::class.java.simpleName

    override fun getName(): String = MODULE_NAME

    override fun onActivityResult(
        activity: Activity?, requestCode: Int, resultCode: Int, intent: Intent?) {
        // Every result is forwarded whatever its request code, with the module's current activity
        // passed rather than the activity argument.
        mediaBrowserProvider.onActivityResult(currentActivity, requestCode, resultCode, intent)
    }

    /**
     * New intents are ignored.
     */
    override fun onNewIntent(intent: Intent?) { }

    @ReactMethod
    fun startBrowsing(requestId: Int, json: String?, promise: Promise?) {
        // Runs on the UI thread. Exceptions from parsing or opening the page are logged and
        // resolve the not-allowed result.
        UiThreadUtil.runOnUiThread {
            // Built inside the UI block so that both the success path and the catch resolve
            // through the same wrapper around this call's promise.
            val promiseResolver = PromiseResolver<ImageBrowserResult>(promise)
            try {
                // A parse failure throws into the catch below, so no page is opened.
                val request = JsonModel.fromJsonString(json, MediaBrowserRequest::class.java)
                // Without a current activity nothing is opened and the not-allowed result is resolved.
                if (currentActivity == null) promiseResolver.resolve(ImageBrowserResult.notAllowed())
                currentActivity?.let { activity ->
                    val callback = BrowseResponseCallback(promiseResolver)
                    // Invalid data is only logged; the request is still forwarded.
                    if ((request?.hasMedia() == false)) {
                        AdapterCore.getLogHandler().e(TAG, "Invalid request data")
                    }
                    // Requests that failed the media check are forwarded here too, as is a null
                    // request. Only the callback resolves the promise from this point.
                    mediaBrowserProvider.openMediaPage(activity, request, callback)
                }
            } catch (exception: Exception) {
                AdapterCore.getLogHandler().e(TAG, "startBrowsing error:$exception")
                promiseResolver.resolve(ImageBrowserResult.notAllowed())
            }
        }
    }
}

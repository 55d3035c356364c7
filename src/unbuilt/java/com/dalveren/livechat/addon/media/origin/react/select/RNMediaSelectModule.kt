/*
 * Bridges JavaScript media calls to an injected MediaService. Most React methods build a
 * MediaResponseBridge around their promise, parse the JSON argument with the shared Gson into the
 * matching request type, and pass both to the service, which replies through that bridge.
 * Exceptions thrown by parsing or by the service are reported through reportError on the same
 * bridge. The progress methods hand the service forwarders that re-emit each JSON object as a
 * named event. Activity results go to a MediaPickerBridge looked up from ServiceLocator, not to
 * the service.
 */
package com.dalveren.livechat.addon.media.origin.react.select

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.google.gson.JsonObject
import com.dalveren.livechat.addon.media.proto.MediaCleanWithTimeRequest
import com.dalveren.livechat.addon.media.proto.MediaGetStatusRequest
import com.dalveren.livechat.addon.media.proto.MediaOnlyIdsRequest
import com.dalveren.livechat.addon.media.proto.MediaSelectRequest
import com.dalveren.livechat.addon.media.proto.MediaStartUploadRequest
import com.dalveren.react_lib.core.JsonConsumer
import com.dalveren.react_lib.core.JsonHelper
import com.dalveren.react_lib.core.MediaPickerBridge
import com.dalveren.react_lib.core.MediaResponseBridge
import com.dalveren.react_lib.core.MediaSelectListener
import com.dalveren.react_lib.core.MediaService
import com.dalveren.react_lib.core.ServiceLocator

@ReactModule(name = "GAMediaSelect")
class RNMediaSelectModule(
    private val context: ReactApplicationContext,
    private val mediaProvider: MediaService,
) : ReactContextBaseJavaModule(context), ActivityEventListener {

    init {
        context.addActivityEventListener(this)
    }

    /**
     * Returns the same name as the ReactModule annotation, so both identify the module under one
     * string.
     */
    override fun getName(): String {
        return "GAMediaSelect"
    }

    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // If ServiceLocator has no MediaPickerBridge, the result is dropped.
        ServiceLocator.getService(MediaPickerBridge::class.java)
            ?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {}

    @ReactMethod
    fun mediaCancelUploadWithIds(
        requestId: Int,
        json: String?,
        promise: Promise,
    ) {
        // The bridge is created before parsing so that a parse failure can still be reported
        // through the promise.
        val bridge = MediaResponseBridge(context, promise)
        try {
            // A null json makes Gson return null, and that null is passed on to the service as
            // params.
            val params = JsonHelper.gson
                .fromJson(json, MediaOnlyIdsRequest::class.java)
            mediaProvider.getMediaIds(params, bridge)
        } catch (e: Exception) {
            // An exception without a message is still reported, with no text.
            bridge.reportError(e.message ?: "")
        }
    }

    @ReactMethod
    fun mediaCleanUpWithTimestamp(
        requestId: Int,
        json: String?,
        promise: Promise,
    ) {
        // Same parse, call and report pattern as above, with a timestamp-based clean request.
        val bridge = MediaResponseBridge(context, promise)
        try {
            val params = JsonHelper.gson
                .fromJson(json, MediaCleanWithTimeRequest::class.java)
            mediaProvider.cleanMedia(params, bridge)
        } catch (e: Exception) {
            bridge.reportError(e.message ?: "")
        }
    }

    @ReactMethod
    fun mediaDeleteWithIds(
        requestId: Int,
        json: String?,
        promise: Promise,
    ) {

        // Same pattern, passing the parsed ids to removeMedia.
        val bridge = MediaResponseBridge(context, promise)
        try {
            val params = JsonHelper.gson
                .fromJson(json, MediaOnlyIdsRequest::class.java)
            mediaProvider.removeMedia(params, bridge)
        } catch (e: Exception) {
            bridge.reportError(e.message ?: "")
        }
    }

    @ReactMethod
    fun mediaGetStatusWithId(
        requestId: Int,
        json: String?,
        promise: Promise,
    ) {
        // Same pattern; the status request goes to getMediaStatus.
        val bridge = MediaResponseBridge(context, promise)
        try {
            val params = JsonHelper.gson
                .fromJson(json, MediaGetStatusRequest::class.java)
            mediaProvider.getMediaStatus(params, bridge)
        } catch (e: Exception) {
            bridge.reportError(e.message ?: "")
        }
    }

    @ReactMethod
    fun mediaSelect(requestId: Int, json: String?, promise: Promise) {
        // Without a current activity, no bridge is built, nothing runs and the promise is never
        // settled.
        currentActivity?.let { activity ->
            val bridge = MediaResponseBridge(context, promise)
            try {
                val params = JsonHelper.gson
                    .fromJson(json, MediaSelectRequest::class.java)
                // The activity is passed because selection is started from it.
                mediaProvider.selectMedia(activity, params, bridge)
            } catch (e: Exception) {
                bridge.reportError(e.message ?: "")
            }
        }
    }

    @ReactMethod
    fun mediaStartListeningForExportProgress(
        requestId: Int,
        json: String?,
        promise: Promise,
    ) {
        // No request is parsed here; the bridge serves both as the forwarder's event sink and as
        // the reply channel.
        val bridge = MediaResponseBridge(context, promise)
        mediaProvider.registerListener(ExportProgressForwarder(bridge), bridge)
    }

    /**
     * Wraps each export progress object as an event under a fixed name.
     */
    class ExportProgressForwarder(private val bridge: MediaResponseBridge) : MediaSelectListener {
        override fun onProgress(value: JsonObject) {
            bridge.onEvent("MEDIA_SELECT_EXPORT_PROGRESS_EVENT", value)
        }
    }

    @ReactMethod
    fun mediaStartListeningForUploadProgress(
        requestId: Int,
        json: String?,
        promise: Promise,
    ) {
        // The forwarder and the reply channel share one bridge, as in the export case.
        val bridge = MediaResponseBridge(context, promise)
        mediaProvider.removeListener(UploadProgressForwarder(bridge), bridge)
    }

    /**
     * Re-emits each upload progress object under its own fixed event name.
     */
    class UploadProgressForwarder(private val bridge: MediaResponseBridge) : JsonConsumer {
        override fun accept(value: JsonObject) {
            bridge.onEvent("MEDIA_SELECT_UPLOAD_PROGRESS_EVENT", value)
        }
    }

    @ReactMethod
    fun mediaStartUploadWithId(
        requestId: Int,
        json: String?,
        promise: Promise,
    ) {
        // Returns silently when there is no current activity, like mediaSelect.
        currentActivity?.let { activity ->
            val bridge = MediaResponseBridge(context, promise)
            try {
                val params = JsonHelper.gson
                    .fromJson(json, MediaStartUploadRequest::class.java)
                mediaProvider.startUpload(activity, params, bridge)
            } catch (e: Exception) {
                bridge.reportError(e.message ?: "")
            }
        }
    }

    @ReactMethod
    fun mediaStopListeningForExportProgress(
        requestId: Int,
        json: String?,
        promise: Promise,
    ) {
        // Only the bridge is passed, so json is not read.
        val bridge = MediaResponseBridge(context, promise)
        mediaProvider.cancelMediaSelect(bridge)
    }

    @ReactMethod
    fun mediaStopListeningForUploadProgress(
        requestId: Int,
        json: String?,
        promise: Promise,
    ) {
        // Only the bridge goes to the service; the parameters are not read.
        val bridge = MediaResponseBridge(context, promise)
        mediaProvider.getUploadState(bridge)
    }
}

/*
 * Base class for media bridge modules. It checks each incoming request for null, passes non-null
 * requests to the subclass's handleRequest, and answers a null request with error code 1.
 * Responses that arrive through onMediaResponse are rebuilt as this bridge's MediaResponse, then
 * logged and forwarded. Events go out through the emitter only while the shared enabled flag is
 * set.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Context
import android.util.Base64
import com.google.gson.JsonObject
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.web.sdk.bridge.internal.BridgeMessage
import java.io.File
import java.io.FileInputStream

abstract class AbstractMediaBridge<Request:Any>(mContext:Activity,
                                                request:Class<Request>) : BaseBridgeModule<Request, MediaResponse>(mContext, request, MediaResponse::class.java), MediaSelectResponder {


    companion object {
        const val MEDIA_SELECT = "mediaSelect"
        const val MEDIA_DELETE_WITH_IDS = "mediaDeleteWithIds"
        const val MEDIA_START_UPLOAD_WITH_ID = "mediaStartUploadWithId"
        const val MEDIA_CANCEL_UPLOAD_WITH_IDS = "mediaCancelUploadWithIds"
        const val MEDIA_START_LISTENING_FOR_UPLOAD_PROGRESS = "mediaStartListeningForUploadProgress"
        const val MEDIA_STOP_LISTENING_FOR_UPLOAD_PROGRESS = "mediaStopListeningForUploadProgress"
        const val SELECT_UPLOAD_PROGRESS_EVENT_NAME = "MEDIA_SELECT_UPLOAD_PROGRESS_EVENT"
        const val MEDIA_CLEAN_UP_WITH_TIMESTAMP = "mediaCleanUpWithTimestamp"
        const val MEDIA_GET_STATUS_WITH_ID = "mediaGetStatusWithId"
        const val TAG = "MediaBridge"

        /**
         * Shared by all instances, and onEvent drops every event while it is false.
         */
        var enabled = false
        /**
         * Each constructor overwrites this field, so it holds the application context of the most
         * recently created bridge.
         */
        lateinit var mApplicationContext: Context
    }


    var activity = mContext
    fun sendEvent(eventName: String,
                        response: JsonObject) {
        LogManager.getLogHandler().d(AbstractMediaBridge.TAG, "callbackBridge, send $eventName with params $response")
        // When no emitter is attached, the event is skipped without any error.
        emitter?.emit(BridgeMessage.forEvent(eventName, response))
    }

    init {
        mApplicationContext = mContext.applicationContext
    }

    fun fileToBase64(path: String): String {
        if (path.isEmpty()) {
            return ""
        }
        try {
            val file = File(path)
            // The buffer is sized from the file length. A missing file has length 0, so
            // FileInputStream throws and the catch returns an empty string.
            val buffer = ByteArray(file.length().toInt())
            val inputFile = FileInputStream(file)
            inputFile.use { it.read(buffer) }
            // Base64.DEFAULT inserts line breaks into the encoded output.
            return Base64.encodeToString(buffer, Base64.DEFAULT)

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    override fun onBridgeCalled(request: Request?) {
        if (request != null) {
            LogManager.getLogHandler().d(AbstractMediaBridge.TAG, "onBridgeCalled " + moduleName + " " + request)
            handleRequest(request)
        } else {
            LogManager.getLogHandler().d(AbstractMediaBridge.TAG, "onBridgeCalled " + moduleName + " error request null")
            // Error code 1 and null data report the missing request back to the caller.
            sendResponse(MediaResponse(1, "request null", null))
        }
    }

    abstract fun handleRequest(request: Request)

    /**
     * Copies the error code, message and data unchanged from the media layer's response type into
     * this bridge's MediaResponse.
     */
    override fun onMediaResponse(response: com.dalveren.livechat.addon.media.entity.MediaResponse) =
        sendResponse(MediaResponse(response.error, response.errorMessage, response.data))

    /** Upload progress reaches the page only while it listens (mediaStartListeningForUploadProgress). */
    override fun onEvent(eventName: String, response: JsonObject) {
        if (enabled) sendEvent(eventName, response)
    }

    override fun sendResponse(response: MediaResponse) {
        LogManager.getLogHandler().d(AbstractMediaBridge.TAG, "sendResponse " + response)
        super.sendResponse(response)


    }


}

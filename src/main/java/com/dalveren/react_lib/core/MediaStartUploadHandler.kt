/*
 * Handles the mediaStartUploadWithId bridge request. It maps the incoming vid to a media id
 * through UploadSdkHelper, then decides whether the media is already done, is still uploading, or
 * must be uploaded, using shared sets in MediaSelectBridge and UploadSdkHelper. An upload needs
 * the stored record for its file path and duration. Every path, including the exception handler,
 * ends in sendUploadResult. That method wraps the vid and an action result into a MediaResponse.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import com.google.gson.JsonObject
import com.dalveren.sz.library.mediabridge.bridge.MediaSelectBridge
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaStartUploadRequest
import com.dalveren.sz.library.mediabridge.sql.MediaInfoEntity
import com.dalveren.sz.library.mediabridge.sql.SqlHelper
import com.dalveren.livechat.mediabridgebank.upload.UploadSdkHelper

class MediaStartUploadHandler(mContext: Activity) :
    AbstractMediaBridge<MediaStartUploadRequest>(
        mContext,
        MediaStartUploadRequest::class.java
    ) {
    override fun getModuleName(): String =
        "mediaStartUploadWithId"

    override fun handleRequest(request: MediaStartUploadRequest) {
        try {
            val vid: String = request.id
            val id = UploadSdkHelper.vidToMediaIdMap.get(vid)
            LogManager.getLogHandler()
                .d("MediaBridge", "mediaStartUploadWithId request.id(vid): " + vid + " mediaId: " + id)
            // A vid with no mapped id gets actionResult 2 and error code 1, and the upload state
            // is left unchanged.
            if (id == null || id.isEmpty()) {
                sendUploadResult(vid, 2, 1, "request.id not valid $vid")
                return
            }
            // An id found in idSet counts as uploaded. The reply is success (1, 0), and the id is
            // also recorded as a pre-upload success.
            if (MediaSelectBridge.idSet.contains(id)) {
                sendUploadResult(vid, 1, 0, "")
                UploadSdkHelper.addPreUploadSuccess(id)
            } else if (UploadSdkHelper.uploadingMediaIds.contains(id)) {
                // 正在上传,直接返回
                LogManager.getLogHandler().d("MediaBridge", "isUploadUploading $id")
                sendUploadResult(vid, 1, 0, "")
            } else {
                LogManager.getLogHandler().d("MediaBridge", "do upload $id")
                // Only ids that are neither finished nor uploading reach this database lookup.
                val entity: MediaInfoEntity? = SqlHelper.instance.queryStatusById(id)
                if (entity == null) {
                    sendUploadResult(vid, 2, 1, "can't find id")
                    return
                }
                UploadSdkHelper.uploadVideo(
                    entity.videoFilePath,
                    vid,
                    id,
                    entity.videoDuration,
                    this
                )
                // Success (1, 0) is sent as soon as uploadVideo returns; this handler is passed to
                // it as the last argument.
                sendUploadResult(vid, 1, 0, "")
            }
        } catch (e: Throwable) {
            LogManager.getLogHandler().e("MediaBridge", e.toString())
            // Any throwable inside the try block leads to a reply with code 1 and no data object.
            sendUploadResult(null, null, 1, "file not exists ")
        }
    }

    /**
     * A null vid gives a response without data. Otherwise, data holds id and actionResult, and res
     * may be null. A null errMsg becomes an empty string.
     */
    fun sendUploadResult(vid: String?, res: Int?, errorCode: Int, errMsg: String?) {
        if (vid != null) {
            val obj = JsonObject()
            obj.addProperty("id", vid)
            obj.addProperty("actionResult", res)
            sendResponse(MediaResponse(errorCode, errMsg ?: "", obj))
        } else {
            sendResponse(MediaResponse(errorCode, errMsg ?: "", null))
        }
    }
}

/*
 * Answers a media-status bridge request: the request id is looked up as a vid in UploadSdkHelper's
 * map to get a media id, whose stored record from SqlHelper is copied into a JSON reply with code
 * 0. If either lookup fails, the reply is code 1 with "can't find id" and no payload. Before
 * replying, a status query for the id is started unless the id is already in queryVidList, with
 * this handler passed along.
 */
package com.dalveren.react_lib.core

import android.app.Activity

import com.google.gson.JsonObject
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaGetStatusRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.sql.MediaInfoEntity
import com.dalveren.sz.library.mediabridge.sql.SqlHelper
import com.dalveren.livechat.mediabridgebank.upload.UploadSdkHelper

// 媒体状态查询
class MediaGetStatusHandler(mContext: Activity) :
    AbstractMediaBridge<MediaGetStatusRequest>(mContext, MediaGetStatusRequest::class.java) {

    override fun handleRequest(request: MediaGetStatusRequest) {
        val inId = request.id

        val sId = UploadSdkHelper.vidToMediaIdMap[inId]
        LoggerProvider.getLogger().d("MediaBridge", "mediaGetStatusWithId request.id(vid): $inId mediaId: $sId")
        if (sId == null) {
            sendResponse(MediaResponse(1, "can't find id", null))
            return
        }
        val infoEntity: MediaInfoEntity? = SqlHelper.instance.queryStatusById(sId)
        if (infoEntity == null) {
            sendResponse(MediaResponse(1, "can't find id", null))
            return
        }
        val jsonObject = JsonObject()
        jsonObject.addProperty("id", inId)
        jsonObject.addProperty("type", infoEntity.type)
        jsonObject.addProperty("status", infoEntity.status)
        jsonObject.addProperty("width", infoEntity.width)
        jsonObject.addProperty("height", infoEntity.height)

        jsonObject.addProperty("imageFilePath", infoEntity.imageFilePath)
        jsonObject.addProperty("imageUrl", infoEntity.imageUrl)
        // The cover file is inlined as a base64 data URI with a JPEG prefix, alongside its path
        // and URL.
        jsonObject.addProperty("videoCover", "data:image/jpeg;base64," + fileToBase64(infoEntity.videoCoverFilePath))
        jsonObject.addProperty("videoCoverFilePath", infoEntity.videoCoverFilePath)
        jsonObject.addProperty("videoCoverUrl", infoEntity.videoCoverUrl)

        jsonObject.addProperty("videoFilePath", infoEntity.videoFilePath)
        jsonObject.addProperty("videoUrl", infoEntity.videoUrl)
        jsonObject.addProperty("videoDuration", infoEntity.videoDuration)
        // 不在查询列表中时触发一次状态查询
        if (!UploadSdkHelper.queryVidList.contains(inId)) {
            // This runs after the JSON is built from the record already read, so the reply carries
            // the stored status, not the outcome of this query.
            UploadSdkHelper.queryVideosStatus(true, inId, this)
        }

        sendResponse(MediaResponse(0, "", jsonObject))
    }

    override fun getModuleName(): String {
        return "mediaGetStatusWithId"
    }
}

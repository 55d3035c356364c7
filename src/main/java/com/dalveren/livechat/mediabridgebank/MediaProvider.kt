/*
 * Bridges media requests from the chat layer to a media SDK, an upload helper and a local SQL
 * store, and answers every request through a MediaSelectResponder. Selection either opens the SDK
 * album or runs a system picker, then previews the picked items. Upload calls first turn a
 * caller-side vid into an internal media id through UploadSdkHelper.vidToMediaIdMap, then read or
 * act on the matching database row. A single shared instance keeps the last MediaSelectHelper, so
 * onActivityResult can only reach a picker started by an earlier selectMedia call.
 */
package com.dalveren.livechat.mediabridgebank

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.ContextCompat
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dalveren.livechat.addon.media.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaCleanWithTimeRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaGetStatusRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaOnlyIdsRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaStartUploadRequest
import com.dalveren.livechat.mediabridgebank.media.MediaSdkHelper
import com.dalveren.livechat.mediabridgebank.media.MediaSelectHelper
import com.dalveren.livechat.mediabridgebank.upload.UploadSdkHelper
import com.dalveren.livechat.mediabridgebank.util.PickPhotoHelper
import com.dalveren.react_lib.core.FileEncoder
import kotlinx.coroutines.Dispatchers
import com.dalveren.react_lib.core.MediaSelectResponder
import com.dalveren.react_lib.core.MediaPickerBridge
import com.dalveren.react_lib.core.MediaSelectListener
import com.dalveren.react_lib.core.MediaService
import com.dalveren.react_lib.core.JsonConsumer
import com.dalveren.react_lib.core.MediaSqlHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.dalveren.sz.mediasdk.SSZMediaManager
import com.dalveren.sz.mediasdk.data.SSZMediaEditData

/**
 * Implements both the service interface and the picker bridge, so one object serves upload,
 * storage and activity-result calls.
 */
class MediaProvider(appContext: Context) : MediaService, MediaPickerBridge {

    /**
     * Builds SDK configs, tells video job ids apart from other ids, and opens the album or preview
     * screens.
     */
    private var mediaSdkHelper = MediaSdkHelper()

    /**
     * Used for database access, permission checks and SDK callbacks; it is the context passed on
     * the first getInstance call.
     */
    private val context: Context = appContext

    companion object {
        private var instance: MediaProvider ?= null

        /**
         * Creates the instance lazily and without locking; once it exists, later appContext
         * arguments are ignored.
         */
        fun getInstance(appContext: Context): MediaProvider {
            if (instance == null) instance = MediaProvider(appContext)
            return instance!!
        }
    }

    /**
     * Despite its name, this cancels uploads: each id is a vid that is removed from the map, and
     * its upload is cancelled if a media id was found. A null id list does nothing, and the reply
     * is code 0 either way.
     */
    override fun getMediaIds(request: MediaOnlyIdsRequest, responser: MediaSelectResponder) {
        request.ids?.forEach {
            // Removing the mapping means a later getMediaStatus or startUpload for this vid
            // answers "can't find id" or "not valid".
            val mediaId = UploadSdkHelper.vidToMediaIdMap.remove(it)
            Log.d("[LiveChat]MediaBridge", "cancelUpload vid: $it mediaId: $mediaId")
            if (mediaId != null) {
                UploadSdkHelper.cancelUpload(mediaId)
            } else {
                Log.d("[LiveChat]MediaBridge", "id not exists")
            }
        }
        responser.onMediaResponse(MediaResponse(0, ""))
    }

    /**
     * Needs two lookups to succeed: the vid must map to a media id, and that media id must have a
     * database row. A failure at either step gives code 1 with no data.
     */
    override fun getMediaStatus(request: MediaGetStatusRequest, responser: MediaSelectResponder) {
        val vid = request.id
        val mediaId = UploadSdkHelper.vidToMediaIdMap[vid]
        Log.d("[LiveChat]MediaBridge", "mediaGetStatusWithId request.id(vid): $vid mediaId: $mediaId")
        if (mediaId == null) {
            responser.onMediaResponse(MediaResponse(1, "can't find id", null))
            return
        }
        // MediaSqlHelper.instance may be null if getOrCreate has not run yet; a null instance is
        // treated like a missing row.
        val sqlHelper = MediaSqlHelper.instance
        val uploadInfo = sqlHelper?.queryStatusById(mediaId)
        if (uploadInfo == null) {
            responser.onMediaResponse(MediaResponse(1, "can't find id", null))
        } else {
            val jsonObject = JsonObject()
            // The reply carries the caller's vid, not the internal media id.
            jsonObject.addProperty("id", vid)
            jsonObject.addProperty("type", uploadInfo.type)
            jsonObject.addProperty("status", uploadInfo.status)
            jsonObject.addProperty("width", uploadInfo.width)
            jsonObject.addProperty("height", uploadInfo.height)
            jsonObject.addProperty("imageFilePath", uploadInfo.imageFilePath)
            jsonObject.addProperty("imageUrl", uploadInfo.imageUrl)
            // Embeds the cover as a JPEG data URI by base64-encoding the file stored at
            // videoCoverFilePath.
            jsonObject.addProperty("videoCover", "data:image/jpeg;base64," + FileEncoder.readFileAsBase64(uploadInfo.videoCoverFilePath))
            jsonObject.addProperty("videoCoverFilePath", uploadInfo.videoCoverFilePath)
            jsonObject.addProperty("videoCoverUrl", uploadInfo.videoCoverUrl)
            jsonObject.addProperty("videoFilePath", uploadInfo.videoFilePath)
            jsonObject.addProperty("videoUrl", uploadInfo.videoUrl)
            jsonObject.addProperty("videoDuration", uploadInfo.videoDuration)

            // Starts a status query for a vid only when that vid is not already in queryVidList,
            // and passes on this responder. The current row is still returned right away.
            if (!UploadSdkHelper.queryVidList.contains(vid)) {
                UploadSdkHelper.queryVideosStatus(true, vid, responser)
            }
            responser.onMediaResponse(MediaResponse(0, "", jsonObject))
        }
    }

    /**
     * Deletes database rows only; vidToMediaIdMap entries for these ids are left as they are.
     */
    override fun removeMedia(request: MediaOnlyIdsRequest, responser: MediaSelectResponder) {
        MediaSqlHelper.getOrCreate(context).deleteByIds(request.ids)
        responser.onMediaResponse(MediaResponse(0, ""))
    }

    /**
     * Replies with data {id, actionResult}. actionResult 1 means the upload is accepted or already
     * in progress, and actionResult 2 with code 1 means the vid or its row is unknown.
     */
    override fun startUpload(
        activity: Activity,
        request: MediaStartUploadRequest,
        responser: MediaSelectResponder
    ) {
        try {
            val vid = request.id
            val uuid = UploadSdkHelper.vidToMediaIdMap[vid]
            Log.d("[LiveChat]MediaBridge", "mediaStartUploadWithId request.id(vid): $vid mediaId: $uuid")
            // Both a missing mapping and an empty media id are treated as an invalid request.
            if (uuid.isNullOrEmpty()) {
                sendResponse(responser, vid, 2, 1, "request.id not valid $vid")
            } else {
                // A video job id is reported as accepted at once and marked as a pre-upload
                // success, without calling uploadVideo.
                if (mediaSdkHelper.isVideoJobId(uuid)) {
                    sendResponse(responser, vid, 1, 0, "")
                    UploadSdkHelper.addPreUploadSuccess(uuid)
                } else if (UploadSdkHelper.uploadingMediaIds.contains(uuid)) {
                    Log.d("[LiveChat]MediaBridge", "isUploadUploading $uuid")
                    sendResponse(responser, vid, 1, 0, "")
                } else {
                    Log.d("[LiveChat]MediaBridge", "do upload $uuid")
                    val sqlHelper = MediaSqlHelper.instance
                    val uploadInfo = sqlHelper?.queryStatusById(uuid)

                    if (uploadInfo == null) {
                        sendResponse(responser, vid, 2, 1, "can't find id")
                    } else {
                        UploadSdkHelper.uploadVideo(
                            uploadInfo.videoFilePath,
                            vid,
                            uuid,
                            uploadInfo.videoDuration,
                            responser
                        )
                        // This reply is sent right after uploadVideo returns, so it confirms that
                        // the upload started, not that it finished.
                        sendResponse(responser, vid, 1, 0, "")
                    }
                }
            }
        } catch (ex: Throwable) {
            Log.e("[LiveChat]MediaBridge", ex.toString())
            // A null vid makes sendResponse reply with code 1 and no data object.
            sendResponse(responser, null, null, 1, "file not exists ")
        }
    }

    override fun cleanMedia(
        request: MediaCleanWithTimeRequest,
        responser: MediaSelectResponder
    ) {
        // The timestamp is passed as a string; deleteExpiredData decides what counts as expired.
        MediaSqlHelper.getOrCreate(context).deleteExpiredData(request.timestamp.toString())
        responser.onMediaResponse(MediaResponse(0, ""))
    }

    /**
     * This uses the same config as selectMediaFromAlbum, but previews the given list with a callback
     * flagged true instead of opening the album.
     */
    fun editMedia(
        activity: Activity,
        request: MediaSelectRequest,
        mediaList: ArrayList<SSZMediaEditData>,
        responser: MediaSelectResponder
    ) {
        val mediaConfig = mediaSdkHelper.createGlobalConfig(activity)
        mediaConfig.generalConfig.integrationType = request.source
        mediaConfig.generalConfig.businessId = request.bizIdForMediaSDK
        mediaConfig.generalConfig.mediaFolderName = "media_select_addon_${request.bizIdForMediaSDK}"
        mediaConfig.albumConfig.mediaType = request.mediaType
        mediaConfig.albumConfig.maxCount = request.maxSelectCount
        mediaConfig.albumConfig.minDuration = request.videoMiniDuration
        mediaConfig.albumConfig.maxDuration = request.videoMaxDuration
        mediaConfig.albumConfig.videoMaxSize = request.videoMaxSize
        // A mediaType of 0 maps to camera type 3; any other mediaType is copied unchanged.
        mediaConfig.cameraConfig.cameraType = if (request.mediaType == 0) 3 else request.mediaType
        mediaConfig.cameraConfig.minDuration = request.videoMiniDuration
        mediaConfig.cameraConfig.maxDuration = request.videoMaxDuration
        val mediaJob = SSZMediaManager.getInstance().createMediaJob(mediaConfig)
        // The callback flag true marks results that come from a preview, while
        // selectMediaFromAlbum passes false.
        mediaSdkHelper.previewMedia(activity, mediaJob, mediaList, MediaSdkHelper.MediaCallback(true, responser, context))
    }

    /**
     * Kept in a field so onActivityResult can forward the picker result; each picker run replaces
     * it.
     */
    private var mediaSelectHelper: MediaSelectHelper ?= null

    override fun selectMedia(
        activity: Activity,
        request: MediaSelectRequest,
        responser: MediaSelectResponder
    ) {
        // Runs on the main dispatcher, so the helpers below, including the picker, are started
        // from the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                // Only source 2 can use the system picker. It needs Android 13 or newer, a
                // PickPhotoHelper delegate, and either the picker enabled or the storage
                // permission granted. Failing any of these falls back to the SDK album.
                if (request.source != 2) {
                    selectMediaFromAlbum(activity, request, responser)
                } else {
                    // Falls back to the media SDK album unless the picker can be used
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        selectMediaFromAlbum(activity, request, responser)
                        return@launch
                    }
                    if (PickPhotoHelper.delegate == null) {
                        selectMediaFromAlbum(activity, request, responser)
                        return@launch
                    } else {
                        if (!PickPhotoHelper.enabled) {
                            val permissionStorage = PickPhotoHelper.storagePermission
                            if (permissionStorage == null ||
                                ContextCompat.checkSelfPermission(context, permissionStorage) != PackageManager.PERMISSION_GRANTED) {
                                selectMediaFromAlbum(activity, request, responser)
                                return@launch
                            }
                        }
                    }
                    mediaSelectHelper = MediaSelectHelper(activity)
                    val mediaList = mediaSelectHelper?.selectMedia(request)
                    // An empty or null selection answers code 0 with an empty array. A non-empty
                    // one goes to editMedia for preview, and the result comes back through its
                    // callback.
                    if (mediaList.isNullOrEmpty())
                        responser.onMediaResponse(MediaResponse(0, "", JsonArray()))
                    else editMedia(activity, request, mediaList, responser)
                }
            } catch (e: Exception) {
                // Any exception from the branches above is reported as code -1 with the exception
                // message, or an empty message if it has none.
                responser.onMediaResponse(MediaResponse(-1, e.message.orEmpty(), JsonArray()))
            }
        }
    }

    fun selectMediaFromAlbum(
        activity: Activity,
        request: MediaSelectRequest,
        responser: MediaSelectResponder
    ) {
        // Posting to the main looper defers the album launch to a later turn of the UI thread,
        // even when the caller is already on it.
        val handle = Handler(Looper.getMainLooper())
        handle.post {
            val mediaConfig = mediaSdkHelper.createGlobalConfig(activity)
            mediaConfig.generalConfig.integrationType = request.source
            mediaConfig.generalConfig.businessId = request.bizIdForMediaSDK
            mediaConfig.generalConfig.mediaFolderName = "media_select_addon_${request.bizIdForMediaSDK}"
            mediaConfig.albumConfig.mediaType = request.mediaType
            mediaConfig.albumConfig.maxCount = request.maxSelectCount
            mediaConfig.albumConfig.minDuration = request.videoMiniDuration
            mediaConfig.albumConfig.maxDuration = request.videoMaxDuration
            mediaConfig.albumConfig.videoMaxSize = request.videoMaxSize
            mediaConfig.cameraConfig.cameraType = if (request.mediaType == 0) 3 else request.mediaType
            mediaConfig.cameraConfig.minDuration = request.videoMiniDuration
            mediaConfig.cameraConfig.maxDuration = request.videoMaxDuration
            val mediaJob = SSZMediaManager.getInstance().createMediaJob(mediaConfig)
            mediaSdkHelper.openAlbum(activity, mediaJob, MediaSdkHelper.MediaCallback(false, responser, context))
        }
    }

    /**
     * Replies with code 0 and does nothing else; the next three methods behave the same way.
     */
    override fun cancelMediaSelect(responser: MediaSelectResponder) {
        responser.onMediaResponse(MediaResponse(0, ""))
    }

    override fun getUploadState(responser: MediaSelectResponder) {
        responser.onMediaResponse(MediaResponse(0, ""))
    }

    override fun registerListener(
        listener: MediaSelectListener,
        responser: MediaSelectResponder
    ) {
        responser.onMediaResponse(MediaResponse(0, ""))
    }

    override fun removeListener(
        listener: JsonConsumer,
        responser: MediaSelectResponder
    ) {
        responser.onMediaResponse(MediaResponse(0, ""))
    }

    /**
     * True only for ids recorded in MediaSdkHelper.videoJobIds; upload vids and database ids are
     * not checked here.
     */
    override fun isAvailable(id: String): Boolean {
        return MediaSdkHelper.videoJobIds.contains(id)
    }

    /**
     * For example, vid "a1", res 2, code 1 gives MediaResponse(1, msg,
     * {"id":"a1","actionResult":2}). A null vid drops the data object, and res may be null.
     */
    fun sendResponse(responser: MediaSelectResponder, vid: String?, res: Int?, errorCode: Int, errMsg: String) {
        if (vid != null) {
            val jsonObject = JsonObject()
            jsonObject.addProperty("id", vid)
            jsonObject.addProperty("actionResult", res)
            responser.onMediaResponse(MediaResponse(errorCode, errMsg, jsonObject))
        } else {
            responser.onMediaResponse(MediaResponse(errorCode, errMsg, null))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // If selectMedia has never taken the picker path, the helper is null and the result is
        // ignored.
        mediaSelectHelper?.onActivityResult(requestCode,resultCode,data)
    }
}

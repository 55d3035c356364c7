/*
 * Wraps a media SDK's album, edit and compression flow and turns its results into one JSON
 * response for a MediaSelectResponder. A caller registers a MediaCallback under a jobId and opens
 * a page. When the page completes, the callback reserves one result slot per file, tracks image
 * ids as pending, and asks a backend for video ids using MD5 signatures. Compression callbacks
 * fill image slots and store or pre-upload compressed videos, while the vid-list reply fills video
 * slots. The response is sent once, when no image is pending and the vid-list request has
 * finished, and companion state ties each jobId to the timestamp from which every media id is
 * rebuilt.
 */
package com.dalveren.livechat.mediabridgebank.media

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.dalveren.livechat.addon.media.entity.MediaResponse
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest
import com.dalveren.livechat.mediabridgebank.net.req.GetVidListReq
import com.dalveren.livechat.mediabridgebank.net.resp.GetVidListResp
import com.dalveren.livechat.mediabridgebank.sql.MediaInfoEntity
import com.dalveren.livechat.mediabridgebank.upload.UploadSdkHelper
import com.dalveren.livechat.mediabridgebank.util.PickPhotoHelper
import com.dalveren.react_lib.core.FileEncoder
import com.dalveren.react_lib.core.MediaSelectResponder
import com.dalveren.react_lib.core.MediaSqlHelper
import com.dalveren.react_lib.core.PictureFileUtils2
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary
import com.dalveren.sz.mediasdk.SSZMediaCallBack
import com.dalveren.sz.mediasdk.SSZMediaComposeModel
import com.dalveren.sz.mediasdk.SSZMediaManager
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig
import com.dalveren.sz.mediasdk.config.SSZMediaCameraConfig
import com.dalveren.sz.mediasdk.config.SSZMediaEditConfig
import com.dalveren.sz.mediasdk.config.SSZMediaExportConfig
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig
import com.dalveren.sz.mediasdk.data.SSZMediaEditData
import com.dalveren.sz.mediasdk.data.SSZMediaResult
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile

import java.io.File
import java.security.MessageDigest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Its methods keep no instance state; shared state lives in the companion object and in the SDK's
 * singleton manager.
 */
class MediaSdkHelper {

    companion object {
        const val TAG = "[LiveChat]MediaBridge"
        /**
         * Maps jobId to the timestamp taken when that job's page completed, and is shared by every
         * MediaCallback. Compress callbacks rebuild media ids from this timestamp and reject jobs
         * missing from the map. The entry is removed on the event_compress_completed event.
         */
        val compressingJobMap: kotlin.collections.HashMap<String, Long> =
            kotlin.collections.HashMap<String, Long>()

        /**
         * Holds the media ids of selected videos. An id is added when the page completes and
         * removed only after a successful compression, so ids of videos whose compression failed
         * stay in the set.
         */
        val videoJobIds = HashSet<String>()
    }

    fun previewMedia(
        activity: Activity,
        jobId: String,
        mediaList: java.util.ArrayList<SSZMediaEditData>,
        callBack: SSZMediaCallBack
    ) {
        Log.d(TAG, "preview media. jobId=" + jobId)
        // The observer is registered under jobId before the page opens, so the callbacks the page
        // reports for that jobId reach callBack.
        SSZMediaManager.getInstance().registerObserver(jobId, callBack)
        SSZMediaManager.getInstance().openMediaEditPageWithJobId(activity, jobId, mediaList)
    }

    fun openAlbum(activity: Activity, jobId: String, callBack: SSZMediaCallBack) {
        Log.d(TAG, "callAlbum new jobId=" + jobId)
        SSZMediaManager.getInstance().registerObserver(jobId, callBack)
        SSZMediaManager.getInstance().openMediaWithJobId(activity, jobId)
    }

    fun createGlobalConfig(context: Context): SSZMediaGlobalConfig {
        // The support library is initialised with the application context, not the caller's
        // context, before any config is built.
        MediaSDKSupportLibrary.initWith(context.applicationContext)

        val builder = SSZMediaGlobalConfig.Builder()
        val generalConfig = SSZMediaGeneralConfig()
        generalConfig.setIntegrationType(0)
        builder.setGeneralConfig(generalConfig)

        val cameraConfig = SSZMediaCameraConfig()
        cameraConfig.setCameraType(3)
        cameraConfig.setVideoMode(0)
        cameraConfig.setCameraSelectedMode(0)
        // The duration limits here and in the album config, along with the count of 9 and the size
        // of 30, are repeated in the MediaSelectRequest in openPickPhotoHelper. A change to one
        // set of limits needs the matching change in the other.
        cameraConfig.setMinDuration(1)
        cameraConfig.setMaxDuration(180)
        builder.setCameraConfig(cameraConfig)

        val albumConfig = SSZMediaAlbumConfig()
        albumConfig.setMediaType(3)
        albumConfig.setMaxCount(9)
        albumConfig.setMinDuration(1)
        albumConfig.setMaxDuration(180)
        albumConfig.setVideoMaxSize(30)
        builder.setAlbumConfig(albumConfig)

        val editConfig = SSZMediaEditConfig()
        editConfig.setVideoMenus(
            intArrayOf(
                1
            )
        )
        builder.setEditConfig(editConfig)

        val exportConfig = SSZMediaExportConfig()
        exportConfig.setPictureMaxWidth(1080)
        exportConfig.setPictureQuality(80)
        exportConfig.setVideoMaxWidth(640)
        exportConfig.setVideoFPS(24)
        exportConfig.setVideoBitrate(1500)
        exportConfig.setVideoBiz(103)
        builder.setExportConfig(exportConfig)

        return builder.build()
    }

    /**
     * Returns true only for a video media id that has been selected and not yet successfully
     * compressed.
     */
    fun isVideoJobId(id: String): Boolean {
        return videoJobIds.contains(id)
    }

    interface MediaSdkMarker

    /**
     * Collects the results of one selection into a single MediaResponse. Image slots are filled by
     * the SDK's compress callbacks, and video slots are filled by the vid-list reply handled in
     * VidListCallback.
     */
    class MediaCallback(private val shouldDeleteOriginalFile: Boolean = false, private val responser: MediaSelectResponder, private val appContext: Context) :
        SSZMediaCallBack, MediaSdkMarker {
        /**
         * Has one slot per selected file, indexed by sourceIndex. The slots start as ""
         * placeholders so that set() works at any index, and any slot that is never filled is sent
         * as "".
         */
        private var results: JsonArray = JsonArray()
        /**
         * Is null before the page completes and again after the response is sent. An empty list
         * means every image has either compressed or failed.
         */
        private var pendingImageIds: ArrayList<String>? = null

        /**
         * Stays true for image-only selections. It turns false while a vid-list request is
         * outstanding, which holds back the response until that request ends.
         */
        private var videoReady = true
        private var selectHelper: MediaSelectHelper? = null

        /**
         * The last error recorded wins, and these fields are never reset. Any error from any
         * callback is therefore sent with the final response, even if the other files succeeded.
         */
        private var errorCode: Int = 0
        private var errorMessage: String = ""

        override fun mediaDidCompleteFromPage(
            jobId: String?,
            mediaResult: SSZMediaResult?
        ) {
            Log.d(TAG, "mediaDidCompleteFromPage " + jobId)
            if (mediaResult == null || jobId == null) {
                return
            }
            val videoMediaIdList = ArrayList<String>()
            val videoMediaFiles = ArrayList<SSZMediaResultFile>()

            val timeStamp = System.currentTimeMillis()
            // Filling placeholders first lets later callbacks set results in any order; for
            // example, the file at sourceIndex 2 can finish before the one at 0.
            for (item in mediaResult.files) {
                results.add("")
            }
            pendingImageIds = ArrayList<String>()
            for (item in mediaResult.files) {
                Log.d(TAG, "mediaSelectResult " + item.sourceIndex + " isVideo " + item.isVideo)

                // The same timestamp is stored on every iteration. It only needs to exist once the
                // first file is seen.
                compressingJobMap.put(jobId, timeStamp)
                // For example, timeStamp 1000, jobId "j1" and sourceIndex 2 give the id "10001j12"
                // — wait, the concatenation order is timeStamp, jobId, sourceIndex, so they give
                // "1000j12". mediaDidCompleteCompress rebuilds this same string from
                // compressingJobMap.
                val mediaId = "" + timeStamp + jobId + item.sourceIndex
                // Videos are not added to pendingImageIds; their readiness is tracked only through
                // videoReady.
                if (item.isVideo) {
                    // callback async
                    videoReady = false
                    videoMediaIdList.add(mediaId)
                    videoMediaFiles.add(item)
                    videoJobIds.add(mediaId)
                } else {
                    pendingImageIds?.add(mediaId)
                }
            }
            // With no videos, no request is made and videoReady stays true, so the last image
            // callback alone triggers the response.
            if (videoMediaIdList.isNotEmpty()) {
                requestVidList(videoMediaIdList, videoMediaFiles, responser)
            }
        }

        override fun mediaDidCompleteCompress(
            jobId: String?,
            mediaCompressFile: SSZMediaResultFile?,
            code: Int
        ) {
            val jobResult = JsonObject()
            try {
                // The early returns below record the error but skip the readiness check at the
                // end, so the response then waits on another callback.
                if (jobId == null) {
                    errorCode = 1
                    errorMessage = "jobId null"
                    Log.d(TAG, "jobId null")
                    return
                }
                if (mediaCompressFile == null) {
                    errorCode = 1
                    errorMessage = "mediaCompressFile null"
                    Log.d(TAG, "mediaCompressFile null")
                    return
                }
                // Rejects jobs that never completed a page through this flow and jobs whose
                // event_compress_completed has already removed them.
                if (!compressingJobMap.containsKey(jobId)) {
                    Log.d(TAG, "mediaDidCompleteCompress not containsKey " + jobId)
                    errorCode = 1
                    errorMessage = "compress not exist compress job"
                    Log.d(TAG, errorMessage)
                    return
                }
                // The `!!` holds because the key was just checked, and the callbacks run without
                // any removal in between.
                val timeStamp: Long = compressingJobMap[jobId]!!
                val mediaId = "" + timeStamp + jobId + mediaCompressFile.sourceIndex

                if (code == 0) {
                    Log.d(TAG, "CompleteCompress success $mediaId")
                    val compressedUri = mediaCompressFile.compressedUri
                    if (compressedUri.isEmpty()) {
                        errorCode = 1
                        errorMessage = "compressedUri is empty"
                        Log.d(TAG, errorMessage)
                        return
                    }

                    val compressedFile = Uri.parse(compressedUri)

                    val compressedPath = compressedFile.path ?: ""

                    // A successful video compression is not written into results. That video's
                    // slot is filled from the vid-list reply instead.
                    if (mediaCompressFile.isVideo) {
                        // video compress finish
                        uploadVideoIfNeed(mediaCompressFile, compressedPath, mediaId, timeStamp)

                        if (videoJobIds.contains(mediaId)) {
                            videoJobIds.remove(mediaId)
                        }

                    } else {
                        // image
                        saveCompressedImage(mediaCompressFile, compressedPath, mediaId)
                        pendingImageIds?.remove(mediaId)
                    }
                } else {
                    // failed
                    Log.d(TAG, "CompleteCompress failed $mediaId")
                    // Uses type 1 for an image and 2 for a video, and status 3 for a failed
                    // compression. The object only reaches results for images.
                    jobResult.addProperty("id", mediaId)
                    jobResult.addProperty(
                        "type", if (mediaCompressFile.isVideo)
                            2
                        else
                            1
                    )
                    jobResult.addProperty("status", 3)

                    errorCode = 1
                    errorMessage = "compress failed errorCode $code"
                    Log.d(TAG, errorMessage)

                    // A failed video is reported as a separate progress event with status 3, not
                    // through its result slot.
                    if (mediaCompressFile.isVideo) {
                        Log.d(TAG, "video compress failed $mediaId")
                        val data = JsonObject().apply {
                            addProperty("id", mediaId)
                            addProperty("status", 3)
                        }
                        responser.onEvent(
                            "MEDIA_SELECT_UPLOAD_PROGRESS_EVENT",
                            data
                        )
                    } else {
                        results.set(mediaCompressFile.sourceIndex, jobResult)
                        pendingImageIds?.remove(mediaId)
                    }
                }

                // Tries to respond once all images have settled. sendResponseIfNeed still waits
                // for videoReady.
                if (pendingImageIds?.isEmpty() == true) {
                    sendResponseIfNeed(responser)
                }
            } catch (e: Exception) {
                errorCode = 1
                errorMessage = ("compress error $e")
                Log.d(TAG, errorMessage)
            }
        }

        private fun saveCompressedImage(
            mediaCompressFile: SSZMediaResultFile,
            compressedPath: String,
            mediaId: String
        ) {
            val options = BitmapFactory.Options()
            // In bounds-only mode, decodeFile allocates no bitmap and only fills outWidth and
            // outHeight, which are -1 if the file cannot be decoded.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(compressedPath, options)
            val height = options.outHeight
            val width = options.outWidth

            val jobResult = JsonObject()
            jobResult.addProperty("id", mediaId)
            jobResult.addProperty("type", 1)
            jobResult.addProperty("status", 2)
            jobResult.addProperty("width", width)
            jobResult.addProperty("height", height)

            jobResult.addProperty("imageFilePath", compressedPath)

            Log.d(
                TAG,
                "mediaDidCompleteCompress set " + mediaCompressFile.sourceIndex + " id " + mediaId + " , size " + results.size()
            )
            // Overwrites the "" placeholder for this image, giving status 2 with its path and
            // size.
            results.set(mediaCompressFile.sourceIndex, jobResult)
        }

        override fun mediaDidReceiveEvent(jobId: String?, event: String?, params: Any?) {
            try {
                if ("event_compress_completed" == event) {
                    // Once this event arrives, any later compress callback for the same jobId is
                    // rejected by the containsKey check.
                    compressingJobMap.remove(jobId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Upload progress and completion from the SDK are ignored; video uploads go through
         * UploadSdkHelper instead.
         */
        override fun mediaDidReceiveUploadProcess(jobId: String?, filePath: String?, process: Float) {
            return
        }

        override fun mediaDidCompleteUpload(jobId: String?, model: SSZMediaComposeModel?) {
            return
        }

        override fun mediaCameraInterceptClickLibrary(jobId: String, activity: Activity): Boolean {
            // Intercepts only on Android 13 and later, and only when PickPhotoHelper has a
            // delegate. It returns true after launching the picker and false in every other case.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (PickPhotoHelper.delegate != null) {
                    // use the photo picker unless the storage permission is already granted
                    if (PickPhotoHelper.enabled || PickPhotoHelper.storagePermission.let { it == null || ContextCompat.checkSelfPermission(appContext, it) != PackageManager.PERMISSION_GRANTED }) {
                        openPickPhotoHelper(jobId, activity)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            Log.i(TAG, "requestCode:$requestCode resultCode:$resultCode")
            // Forwards results to the helper created by openPickPhotoHelper; before that helper
            // exists, the call does nothing.
            selectHelper?.onActivityResult(requestCode, resultCode, data)
        }

        fun openPickPhotoHelper(
            jobId: String,
            activity: Activity
        ) {
            // Runs on the main dispatcher. selectHelper is assigned before selectMedia is awaited,
            // so activity results delivered to onActivityResult during the wait reach this helper.
            GlobalScope.launch(context = Dispatchers.Main) {
                val helper = MediaSelectHelper(activity)
                selectHelper = helper
                val config = MediaSelectRequest(
                    source = 0,
                    mediaType = 2,
                    bizIdForMediaSDK = "1005",
                    videoMiniDuration = 1,
                    videoMaxDuration = 180,
                    videoMaxSize = 30,
                    maxSelectCount = 9,
                    videoCoverMaxWidthOrHeight = 300,
                    videoCoverCompressionQuality = 80)
                val selectList = helper.selectMedia(config)
                val mediaList = java.util.ArrayList<SSZMediaEditData>()
                // A null selection becomes an empty list, and the edit page is still opened for
                // this jobId.
                if (selectList != null) {
                    mediaList.addAll(selectList)
                }
                SSZMediaManager.getInstance().openMediaEditPageWithJobId(activity, jobId, mediaList)
            }
        }

        private fun requestVidList(
            videoMediaIdList: ArrayList<String>,
            videoMediaFiles: ArrayList<SSZMediaResultFile>,
            responser: MediaSelectResponder
        ) {
            // One timestamp is used both for the request and for every signature in it.
            val timeStamp = System.currentTimeMillis()
            val signatureList = ArrayList<String>()
            for (mediaId in videoMediaIdList) {
                signatureList.add(buildVidSignature(mediaId, timeStamp))
            }
            // The call is asynchronous. VidListCallback receives the file and id lists in the same
            // order, so index i pairs a file with its media id.
            UploadSdkHelper.getOrCreateUploadApi()
                .convertVid(
                    GetVidListReq(
                        videoMediaIdList,
                        "FE",
                        UploadSdkHelper.getCountry(),
                        "cs-fe",
                        "channel-client-public",
                        timeStamp,
                        signatureList
                    )
                )
                .enqueue(
                    VidListCallback(
                        videoMediaFiles,
                        this,
                        videoMediaIdList,
                        responser
                    )
                )
        }

        private fun buildVidSignature(mediaId: String, timeStamp: Long): String {
            val secretKey = if (UploadSdkHelper.isLive()) {
                "LIVE_SIGN_SECRET_PLACEHOLDER"
            } else {
                "TEST_SIGN_SECRET_PLACEHOLDER"
            }
            val bizId = "/channel-client-public/"
            // For example, with timeStamp 1000 and mediaId "1000j12", the hashed input is the
            // secret followed by "/channel-client-public/10001000j12".
            return toMD5Hex(secretKey + bizId + timeStamp + mediaId)
        }

        private fun toMD5Hex(input: String): String {
            val md = MessageDigest.getInstance("MD5")
            val hashBytes = md.digest(input.toByteArray())

            // Formats each byte as two lowercase hex digits, with negative bytes shown as unsigned
            // (-1 becomes "ff"). The 16-byte digest therefore yields 32 characters.
            return hashBytes.joinToString("") { "%02x".format(it) }
        }


        /**
         * Handles the vid-list reply for one selection. Success and failure both end by marking
         * videos ready and attempting the response, so a failed request never blocks images.
         */
        private class VidListCallback(
            private val videoMediaFiles: ArrayList<SSZMediaResultFile>,
            private val callback: MediaCallback,
            private val videoMediaIdList: ArrayList<String>,
            private val responser: MediaSelectResponder
        ) : Callback<GetVidListResp> {
            override fun onResponse(
                call: Call<GetVidListResp>,
                response: Response<GetVidListResp>
            ) {
                val resp = response.body()
                val result = resp?.data
                // Only an HTTP 200 with non-null data fills the video slots. Otherwise those slots
                // stay "".
                if (response.code() == 200 && result != null) {
                    Log.d(TAG, "code is " + response.code() + " result is " + result)
                    for (vidPair in result) {
                        // The vid-to-mediaId entries are stored before generateSingleVideoInfo
                        // runs, because that method looks up each vid by its media id.
                        val vidMediaIdMap = UploadSdkHelper.vidToMediaIdMap
                        vidMediaIdMap.put(vidPair.vid, vidPair.mediaId)
                    }
                    for (i in videoMediaFiles.indices) {
                        val item = videoMediaFiles[i]
                        val mediaId = videoMediaIdList[i]
                        callback.generateSingleVideoInfo(item, mediaId)
                    }
                } else {
                    Log.d(TAG, "code is " + response.code())
                }
                callback.videoReady = true
                callback.sendResponseIfNeed(responser)
                // Originals are deleted only after generateSingleVideoInfo, which reads metadata
                // from the original video file and must run first.
                if (callback.shouldDeleteOriginalFile) {
                    callback.deleteOriginalFiles(videoMediaFiles)
                }
            }

            override fun onFailure(call: Call<GetVidListResp>, t: Throwable) {
                Log.d(TAG, "onFailure " + t.toString())
                callback.videoReady = true
                callback.sendResponseIfNeed(responser)
                if (callback.shouldDeleteOriginalFile) {
                    callback.deleteOriginalFiles(videoMediaFiles)
                }
            }
        }

        /**
         * Builds a video's result from its original, uncompressed file and cover. A setDataSource
         * failure is only logged, and extraction then proceeds.
         */
        private fun generateSingleVideoInfo(item: SSZMediaResultFile, mediaId: String) {
            val mmr = MediaMetadataRetriever()
            val originPath = Uri.parse(item.originalUri).path
            val originUri = originPath ?: ""
            try {
                mmr.setDataSource(originUri)
            } catch (e: Exception) {
                Log.e(TAG, "generateSingleVideoInfo retriever setDataSource error:$e")
            }
            val originalPath = Uri.parse(item.videoCoverOriginalUri).path
            val videoCoverOriginal = originalPath ?: ""

            // Metadata values come back as strings and are parsed to Int; a missing key gives 0.
            val width =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                    ?: 0
            val height =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                    ?: 0
            val duration =
                mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt() ?: 0
            mmr.release()

            val jobResult = JsonObject()
            // Video entries are keyed by the vid from the backend rather than the local media id,
            // unlike image entries.
            jobResult.addProperty("id", UploadSdkHelper.getVidByMediaId(mediaId))
            jobResult.addProperty("type", 2)
            jobResult.addProperty("status", 2)
            jobResult.addProperty("width", width)
            jobResult.addProperty("height", height)
            // Embeds the original cover as a base64 JPEG data URL.
            jobResult.addProperty(
                "videoCover",
                "data:image/jpeg;base64," + FileEncoder.readFileAsBase64(videoCoverOriginal)
            )
            jobResult.addProperty("videoDuration", duration)
            Log.d(
                TAG,
                "mediaSelectResult set " + item.sourceIndex + " id " + mediaId + " , size " + results.size()
            )
            results.set(item.sourceIndex, jobResult)
        }

        /**
         * Reads metadata from the compressed file and stores it in the database. It uploads only
         * videos that are queued for pre-upload and not already uploading.
         */
        private fun uploadVideoIfNeed(
            mediaCompressFile: SSZMediaResultFile,
            compressedPath: String,
            mediaId: String,
            timeStamp: Long

            ) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(compressedPath)
            } catch (e: Exception) {
                Log.e(TAG, "uploadVideoIfNeed retriever.setDataSource error:$e")
            }
            // Uses the compressed cover's URI path; a null URI gives "".
            val cloudPictureUrl: String = mediaCompressFile.compressedVideoCoverUri ?: ""
            val videoCover = Uri.parse(cloudPictureUrl).path ?: ""

            val width =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                    ?: 0
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                    ?: 0
            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toInt()
                    ?: 0
            retriever.release()

            // lastUpdateTime is the job's page-completion timestamp, not the time of this insert.
            val videoInfoEntity = MediaInfoEntity(
                id = mediaId,
                type = 2,
                width = width,
                height = height,
                videoCoverFilePath = videoCover,
                videoFilePath = compressedPath,
                videoDuration = duration,
                status = 2,
                lastUpdateTime = timeStamp
                )
            // store the compressed video info in db
            MediaSqlHelper.instance?.insert(videoInfoEntity)
            if (!UploadSdkHelper.uploadingMediaIds.contains(mediaId)) {
                Log.d(TAG, "is not Upload, Uploading $mediaId")
                if (UploadSdkHelper.preUploadMediaIds.contains(mediaId)) {
                    Log.d(TAG, "ready for pre upload $mediaId")
                    // The vid comes from the map filled by VidListCallback.
                    UploadSdkHelper.uploadVideo(
                        compressedPath,
                        UploadSdkHelper.getVidByMediaId(mediaId),
                        mediaId,
                        duration,
                        responser
                    )
                } else {
                    Log.d(TAG, "not need pre upload $mediaId")
                }
            }
        }

        /**
         * Sends at most once. It clears pendingImageIds after sending, so every later call sees
         * imagesReady as false.
         */
        private fun sendResponseIfNeed(responser: MediaSelectResponder) {
            val imagesReady = pendingImageIds?.isEmpty() == true

            Log.d(
                TAG,
                "sendResponseIfNeed imagesReady $imagesReady vidReady $videoReady"
            )
            if (
                imagesReady && videoReady
            ) {
                if (pendingImageIds?.isEmpty() == true) {
                    responser.onMediaResponse(MediaResponse(
                        errorCode,
                        errorMessage,
                        results
                    )
                    )
                }
                // Setting this to null both blocks another response and makes
                // pendingImageIds?.remove a no-op in later callbacks.
                pendingImageIds = null
            }
        }

        private fun deleteOriginalFiles(videoMediaFiles: ArrayList<SSZMediaResultFile>) {
            Log.i(TAG, "start to delete original files.")
            // runCatching wraps the whole loop, so the first failed deletion skips the files after
            // it and is only logged.
            runCatching {
                videoMediaFiles.forEach {
                    // Null or blank original paths are skipped.
                    it.originalPath?.takeIf { path -> path.isNotBlank() }?.let { originalPath ->
                        with(PictureFileUtils2) { File(originalPath).deleteFileOrDirectory() }
                    }
                }
            }.onFailure {
                Log.e(TAG, "delete original file failed. msg=" + it.message)
            }

        }
    }
}

package com.dalveren.livechat.mediabridgebank.upload

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dalveren.livechat.mediabridgebank.net.resp.VideoUploadResult
import com.dalveren.livechat.mediabridgebank.net.resp.VideosStatus
import com.dalveren.livechat.mediabridgebank.sql.MediaInfoEntity
import com.dalveren.react_lib.core.AbstractMediaBridge
import com.dalveren.react_lib.core.MediaSelectResponder
import com.dalveren.react_lib.core.MediaSqlHelper
import com.dalveren.react_lib.core.UploadUrls
import com.dalveren.react_lib.core.VodUploadApi
import com.google.gson.JsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** The chat's video uploads: settings (country, upload domain, live or test server), vid <-> media id, running uploads, status polls. */
object UploadSdkHelper {
    private const val TAG = "[LiveChat]MediaBridge"
    private const val POLL_MS = 3000L
    private var country: String = ""
    @JvmStatic var domain: String = ""; private set
    private var isLive: Boolean = false

    @JvmStatic fun updateCountry(country: String) { this.country = country }
    @JvmStatic fun updateDomain(domain: String) { this.domain = domain }
    @JvmStatic fun updateIsLive(isLive: Boolean) { this.isLive = isLive }
    @JvmStatic fun getCountry() = country
    @JvmStatic fun isLive() = isLive

    /** vid -> media id, as the vid_convert answer pairs them. */
    @JvmStatic val vidToMediaIdMap: MutableMap<String, String> = ConcurrentHashMap()
    @JvmStatic val uploadingMediaIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    /** Media ids the page asked to upload while still being compressed: uploaded once compressed. */
    @JvmStatic val preUploadMediaIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @JvmStatic val queryVidList: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val calls = ConcurrentHashMap<String, Call<VideoUploadResult>>()
    private var api: Pair<String, VodUploadApi>? = null
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic fun getOrCreateUploadApi(): VodUploadApi {
        val url = UploadUrls.uploadUrl
        api?.takeIf { it.first == url }?.let { return it.second }
        val created = Retrofit.Builder().baseUrl(url.toHttpUrl().resolve("/")!!).client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create()).build().create(VodUploadApi::class.java)
        api = url to created
        return created
    }

    @JvmStatic fun getVidByMediaId(mediaId: String): String =
        vidToMediaIdMap.entries.firstOrNull { it.value == mediaId }?.key ?: ""

    @JvmStatic fun addPreUploadSuccess(mediaId: String) { preUploadMediaIds.add(mediaId) }

    private fun db(): MediaSqlHelper? = MediaSqlHelper.instance
        ?: runCatching { MediaSqlHelper.getOrCreate(AbstractMediaBridge.mApplicationContext) }.getOrNull()

    private fun report(responder: MediaSelectResponder?, vid: String, mediaId: String, status: Int, url: String? = null) {
        db()?.updateUploadStatus(mediaId, status)
        val event = JsonObject()
        event.addProperty("id", vid)
        event.addProperty("status", status)
        if (url != null) event.addProperty("videoUrl", url)
        responder?.onEvent(AbstractMediaBridge.SELECT_UPLOAD_PROGRESS_EVENT_NAME, event)
    }

    /** Uploads the compressed video of mediaId under vid; progress goes to responder as upload events. */
    @JvmStatic fun uploadVideo(path: String, vid: String, mediaId: String, duration: Int, responder: MediaSelectResponder?) {
        val file = File(path)
        preUploadMediaIds.remove(mediaId)
        if (!file.isFile) {
            report(responder, vid, mediaId, MediaInfoEntity.STATUS_UPLOAD_FAIL)
            return
        }
        Log.d(TAG, "uploadVideo $vid $mediaId duration $duration")
        uploadingMediaIds.add(mediaId)
        report(responder, vid, mediaId, MediaInfoEntity.STATUS_UPLOADING)
        val text = "text/plain".toMediaType()
        val call = getOrCreateUploadApi().uploadVod(
            "", "FE".toRequestBody(text), country.toRequestBody(text),
            MultipartBody.Part.createFormData("vod", file.name, file.asRequestBody("video/mp4".toMediaType())),
            "cs-fe".toRequestBody(text), "channel-client-public".toRequestBody(text),
            "true".toRequestBody(text), vid.toRequestBody(text)
        )
        calls[mediaId] = call
        call.enqueue(object : Callback<VideoUploadResult> {
            override fun onResponse(call: Call<VideoUploadResult>, response: Response<VideoUploadResult>) {
                calls.remove(mediaId)
                uploadingMediaIds.remove(mediaId)
                val result = response.body()?.data
                if (!response.isSuccessful || result == null) {
                    report(responder, vid, mediaId, MediaInfoEntity.STATUS_UPLOAD_FAIL)
                } else if (result.url.isNullOrEmpty()) {
                    queryVideosStatus(true, vid, responder)
                } else {
                    db()?.updateVideoUrl(mediaId, result.url, null)
                    report(responder, vid, mediaId, MediaInfoEntity.STATUS_UPLOAD_SUCCESS, result.url)
                }
            }

            override fun onFailure(call: Call<VideoUploadResult>, t: Throwable) {
                calls.remove(mediaId)
                uploadingMediaIds.remove(mediaId)
                Log.d(TAG, "upload $mediaId failed $t")
                if (!call.isCanceled) report(responder, vid, mediaId, MediaInfoEntity.STATUS_UPLOAD_FAIL)
            }
        })
    }

    @JvmStatic fun cancelUpload(mediaId: String) {
        preUploadMediaIds.remove(mediaId)
        uploadingMediaIds.remove(mediaId)
        calls.remove(mediaId)?.cancel()
        db()?.updateUploadStatus(mediaId, MediaInfoEntity.STATUS_UPLOAD_CANCEL)
    }

    /** Asks the server for vid's video; while it has no address yet and poll is set, asks again. */
    @JvmStatic fun queryVideosStatus(poll: Boolean, vid: String, responder: MediaSelectResponder?) {
        queryVidList.add(vid)
        getOrCreateUploadApi().queryVodStatus(arrayListOf(vid)).enqueue(object : Callback<VideosStatus> {
            override fun onResponse(call: Call<VideosStatus>, response: Response<VideosStatus>) {
                val status = response.body()?.data?.firstOrNull()
                val url = status?.videoUrl
                if (status == null) {
                    queryVidList.remove(vid)
                } else if (!url.isNullOrEmpty()) {
                    queryVidList.remove(vid)
                    db()?.updateVideoUrl(status.mediaId, url, status.videoCoverUrl)
                    report(responder, vid, status.mediaId, MediaInfoEntity.STATUS_UPLOAD_SUCCESS, url)
                } else if (!status.errorMsg.isNullOrEmpty()) {
                    queryVidList.remove(vid)
                    report(responder, vid, status.mediaId, MediaInfoEntity.STATUS_UPLOAD_FAIL)
                } else if (poll) {
                    mainHandler.postDelayed({ queryVideosStatus(true, vid, responder) }, POLL_MS)
                } else {
                    queryVidList.remove(vid)
                }
            }

            override fun onFailure(call: Call<VideosStatus>, t: Throwable) {
                Log.d(TAG, "queryVideosStatus $vid failed $t")
                queryVidList.remove(vid)
            }
        })
    }
}

/*
 * Turns an Activity-result media picker into a suspend call. selectMedia launches the picker and
 * parks its continuation. The host Activity must then forward its onActivityResult here. The
 * picked URIs are resolved to local paths on an IO thread, filtered by file type, and handed back
 * to the suspended caller on the main thread. The parked continuation is the only state the two
 * halves share.
 */
package com.dalveren.livechat.mediabridgebank.media

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest
import com.dalveren.livechat.mediabridgebank.R
import com.dalveren.livechat.mediabridgebank.util.PickPhotoHelper
import com.dalveren.react_lib.core.MediaUtils2
import com.dalveren.react_lib.core.PhotoPicker
import com.dalveren.react_lib.core.PictureFileUtils2
import com.dalveren.sz.mediasdk.data.SSZMediaEditData
import java.io.File
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaSelectHelper(val activity: Activity?) {
    /**
     * Set only when the picker actually launched, and read back when the result is delivered in
     * onMediaSelected.
     */
    private var pendingContinuation: Continuation<ArrayList<SSZMediaEditData>?>? = null

    companion object {
        const val logTag = "[LiveChat]SelectHelper"
        const val requestCode = 60432
    }

    /**
     * Resumes with null at once when there is no activity or the picker fails to launch. Otherwise
     * the caller stays suspended until a result for requestCode arrives.
     */
    suspend fun selectMedia(req: MediaSelectRequest): ArrayList<SSZMediaEditData>? = suspendCoroutine { con ->
        if (activity == null) {
            con.resume(null)
            return@suspendCoroutine
        }

        val config = PhotoPicker.PickPhotoConfig(req.maxSelectCount, req.mediaType, req.videoMiniDuration, req.videoMaxDuration, req.videoMaxSize);
        if (PickPhotoHelper.launchPicker(activity, config, MediaSelectHelper.requestCode)) {
            pendingContinuation = con
        } else {
            con.resume(null)
        }
    }

    private fun isVideoFile(filePath: String): Boolean {
        // Uses the file extension only, so an unknown extension gives a null MIME type and counts
        // as not video; for example "clip.MP4" becomes "mp4", then "video/mp4", which returns
        // true.
        return getMimeType(filePath)?.contains("video") == true
    }

    private fun getMimeType(filePath: String): String? {
        val file = File(filePath)
        val extension = file.extension
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.ROOT))
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored, so the Activity can forward every result
        // here.
        if (requestCode != MediaSelectHelper.requestCode) return
        // A null URI list is handled later by orEmpty, so the caller still gets an empty list.
        onMediaSelected(PickPhotoHelper.parseResult(resultCode, data))
    }

    private fun onMediaSelected(uris: List<Uri>?) {
        // resolve paths and check types off the main thread
        GlobalScope.launch(Dispatchers.IO) {
            val mediaList = ArrayList<SSZMediaEditData>()
            activity?.let { context ->
                for (uri in uris.orEmpty()) {
                    var mediaInfo: SSZMediaEditData?
                    val path = PictureFileUtils2.uriToLocalPath(context, uri)
                    if (path != null) {
                        // Non-video files, including unknown types, are kept as they are, while a
                        // video must also pass MediaUtils2.isVideoType or it is dropped with a
                        // toast.
                        val isVideo = isVideoFile(path)
                        mediaInfo = if (!isVideo) {
                            SSZMediaEditData(path, isVideo)
                        } else if (MediaUtils2.isVideoType(path)) {
                            SSZMediaEditData(path, isVideo)
                        } else {
                            // unsupported video format
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    context,
                                    R.string.media_sdk_toast_video_format,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            null
                        }
                    } else mediaInfo = null

                    // add to the list if the file is valid
                    if (mediaInfo != null) {
                        mediaList.add(mediaInfo)
                    }
                }
            }

            // resume the caller on the main thread
            withContext(Dispatchers.Main) {
                // The list may be empty, for example when the activity is null or no path
                // resolved, but it is never null here.
                val con = pendingContinuation
                con?.resume(mediaList)
            }
        }
    }
}

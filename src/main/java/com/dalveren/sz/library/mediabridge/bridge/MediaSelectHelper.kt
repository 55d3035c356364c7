/*
 * Bridges a suspend call to an activity-based media picker: selectMedia launches the picker and
 * parks the coroutine's continuation in a field, and onActivityResult later resumes it with the
 * picked files. Result URIs become local paths on the IO dispatcher, videos that MediaUtils2
 * rejects are dropped with a toast, and the caller is resumed on the main thread. selectMedia has
 * to run before the matching activity result arrives, since the stored continuation is the only
 * link between the two.
 */
package com.dalveren.sz.library.mediabridge.bridge

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react_lib.core.MediaPicker
import com.dalveren.react_lib.core.MediaUtils2
import com.dalveren.react_lib.core.PictureFileUtils2
import com.dalveren.sz.library.mediabridge.R
import com.dalveren.sz.library.mediabridge.bridge.entity.MediaSelectRequest
import com.dalveren.sz.library.mediabridge.bridge.react.PickPhotoHelper
import com.dalveren.sz.mediasdk.data.SSZMediaEditData
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MediaSelectHelper(val activity: Activity?) : ReactBaseModuleHelper() {

    /**
     * Set only when the picker started, and read by onMediaSelected to hand back the result.
     */
    private var continuation: Continuation<ArrayList<SSZMediaEditData>?>? = null

    suspend fun selectMedia(request: MediaSelectRequest): ArrayList<SSZMediaEditData>? {
        // Resumes with null at once when there is no activity or the picker fails to start;
        // otherwise the coroutine stays suspended until onMediaSelected resumes it.
        return suspendCoroutine {
            val activity = activity ?: run {
                it.resume(null)
                return@suspendCoroutine
            }

            val config = MediaPicker.PickPhotoConfig(
                maxSelectCount = request.maxSelectCount,
                mediaType = request.mediaType,
                videoMiniDuration = request.videoMiniDuration,
                videoMaxDuration = request.videoMaxDuration,
                videoMaxSize = request.videoMaxSize
            )

            val startSuccess = PickPhotoHelper.launchPicker(activity, config, REQUEST_CODE)
            if (startSuccess) {
                continuation = it
            } else {
                it.resume(null)
            }
        }
    }

    /**
     * Uses only the file extension, lowercased, so "clip.MP4" is looked up the same as "clip.mp4".
     */
    fun getMimeType(filePath: String): String? {
        val extension = File(filePath).extension
        val mimeMap = MimeTypeMap.getSingleton()
        return mimeMap.getMimeTypeFromExtension(extension.lowercase())
    }

    /**
     * Any MIME type containing "video", such as "video/mp4", counts; a path whose type cannot be
     * found is treated as not a video.
     */
    fun isVideo(filePath: String): Boolean {
        val type = getMimeType(filePath) ?: return false
        return type.contains("video")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes are ignored here and leave the continuation untouched.
        if (requestCode == REQUEST_CODE) {
            val resultUris = PickPhotoHelper.parseResult(resultCode, data)
            onMediaSelected(resultUris)
        }
    }

    private fun onMediaSelected(uris: List<Uri>?) {
        GlobalScope.launch(Dispatchers.IO) {
            val result = arrayListOf<SSZMediaEditData>()

            // Without an activity or uris the caller still gets resumed, with an empty list
            val activity = activity
            if (activity != null && uris != null) {
                for (uri in uris) {
                    // URIs that cannot be resolved to a local path are skipped without notice.
                    val path = PictureFileUtils2.uriToLocalPath(activity, uri) ?: continue

                    val isPathVideo = isVideo(path)

                    val mediaData = if (isPathVideo) {
                        // A file already judged a video by extension must also pass this check; if
                        // it fails, a toast is shown on the main thread and the file is left out
                        // of the result.
                        if (MediaUtils2.isVideoType(path)) {
                            SSZMediaEditData(path, isPathVideo)
                        } else {
                            withContext(Dispatchers.Main) {
                                Toast.makeText(
                                    activity,
                                    R.string.media_sdk_toast_video_format,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            null
                        }
                    } else {
                        SSZMediaEditData(path, isPathVideo)
                    }
                    mediaData?.let {
                        result.add(it)
                    }
                }
            }

            // If no continuation was stored, the collected list is discarded.
            withContext(Dispatchers.Main) {
                continuation?.resume(result)
            }
        }
    }

    companion object {
        private const val TAG = "MediaSelectModuleHelper"

        private const val REQUEST_CODE = 0xEC10
    }
}

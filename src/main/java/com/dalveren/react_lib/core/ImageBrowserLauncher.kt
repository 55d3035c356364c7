/*
 * Opens a media browser screen for images and videos and reports the outcome to a stored
 * ResponseCallback. openMediaPage keeps the callback and answers an empty or invalid request with
 * an error result. Otherwise it converts each entry to MediaData and passes the list to
 * onMediaSelected, which starts ImageBrowserActivity for a result. Activity results must be routed
 * to onActivityResult, which turns RESULT_OK into a video result and anything else into a
 * cancelled one. Only the latest callback is kept, so a newer request replaces the earlier
 * listener.
 */
package com.dalveren.react_lib.core

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.dalveren.livechat.chatcommon.util.MediaData
import com.dalveren.livechat.mediabrowser.ImageBrowserActivity

object ImageBrowserLauncher: MediaPickerCallback {
    /**
     * Request code that tags the browser launch; onActivityResult ignores results that carry any
     * other code.
     */
    private const val REQUEST_CODE_IMAGE_BROWSER = 81
    private var listener: com.dalveren.react_lib.core.ResponseCallback? = null
    
    /**
     * Codes passed to notifyError; each one maps to a single ImageBrowserResult factory.
     */
    const val ERROR_NO_MEDIA = 0
    const val ERROR_NOT_ALLOWED = 1
    const val RESULT_CANCELLED = 2

    override fun openMediaPage(
        activity: Activity,
        data: MediaBrowserRequest,
        listener: ResponseCallback?
    ) {
        this.listener = listener

        // This runs before the validity check, so a request without media reports ERROR_NO_MEDIA
        // whatever its other fields hold.
        if (!data.hasMedia()) {
            notifyError(ERROR_NO_MEDIA)
            return
        }

        if (!data.isValid()) {
            notifyError(ERROR_NOT_ALLOWED)
            return
        }

        val mediaData = arrayListOf<MediaData>()
        data.mediaList!!.forEach { media ->
            if (media.isVideo()) {
                // Videos use the string form of extra, or an empty string when it is null, plus
                // URL, duration and thumbnail; every other entry becomes a remote image built from
                // its URL alone.
                val item = MediaData.createVideo(media.extra?.toString() ?: "", media.imageUrl, 0, media.duration, media.thumbnailPath)
                mediaData.add(item)
            } else {
                val item = MediaData.createRemote(media.imageUrl)
                mediaData.add(item)
            }
        }
        
        onMediaSelected(activity, data.currentIndex, mediaData, REQUEST_CODE_IMAGE_BROWSER)
    }
    
    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_IMAGE_BROWSER) {
            if (resultCode == Activity.RESULT_OK) {
                // A RESULT_OK reply must carry an Intent; missing extras default to index 0, time
                // 0, not playing and muted.
                val index = data!!.getIntExtra("index", 0)
                val curTime = data.getIntExtra("curTime", 0)
                val isPlaying = data.getBooleanExtra("isPlaying", false)
                val isMuted = data.getBooleanExtra("isMuted", true)
                notifyVideoResult(index, isPlaying, curTime, isMuted)
            } else {
                notifyError(RESULT_CANCELLED)
            }
        }
    }

    override fun onMediaSelected(
        activity: Activity,
        currentIndex: Int,
        mediaList: List<MediaData>,
        requestCode: Int
    ) {
        // Without a FragmentActivity nothing is launched and the listener gets no response.
        val fragmentActivity = activity.findFragmentActivity()
        if (fragmentActivity != null) {
            val intent = Intent(activity, ImageBrowserActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("curIndex", currentIndex)
            bundle.putParcelableArrayList("media", ArrayList<MediaData>(mediaList))
            intent.putExtras(bundle)
            fragmentActivity.startActivityForResult(intent, requestCode)
        }
    }

    private fun notifyVideoResult(index: Int, isPlaying: Boolean, curTime: Int, isMuted: Boolean) {
        // A null result from the factory means the listener is not called.
        val result = ImageBrowserResult.video(index, isPlaying, curTime, isMuted)
        result?.let {
            listener?.onResponse(it)
        }
    }

    private fun notifyError(errorCode: Int) {
        when (errorCode) {
            ERROR_NO_MEDIA -> {
                listener?.onResponse(ImageBrowserResult.noMedia())
            }
            ERROR_NOT_ALLOWED -> {
                listener?.onResponse(ImageBrowserResult.notAllowed())
            }
            RESULT_CANCELLED -> {
                listener?.onResponse(ImageBrowserResult.cancelled())
            }
        }
    }
}

/*
 * Shows an image preview request full screen. A full-image provider registered with LiveChatSdk2
 * takes precedence and receives the request as is. Otherwise the request becomes a MediaData list,
 * and ImageBrowserActivity is started for result from the fragment activity found behind the
 * context. The result callback is empty, so nothing from the browser is handled here.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.fullscreenimage

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dalveren.react_lib.core.ActivityResultHandler
import com.dalveren.react_lib.core.ImagePreviewData
import com.dalveren.react_lib.core.LiveChatSdk2
import com.dalveren.react_lib.core.LogManager
import com.dalveren.react_lib.core.ActivityFinder
import com.dalveren.livechat.chatcommon.util.MediaData
import com.dalveren.livechat.mediabrowser.ImageBrowserActivity

class DefaultFullScreenProvider(private val context: Context) : ActivityResultHandler {

    companion object {
        const val FULL_SCREEN_REQUEST_CODE = 490
    }

    override fun handleRequest(request: ImagePreviewData) {
        if (LiveChatSdk2.getShowFullImageProvider() != null) {
            LiveChatSdk2.getShowFullImageProvider()?.showFullImage(context, request)
            return
        }
        LogManager.getLogHandler()
                .i("FullScreenProvider", "showFullScreen req: " + request.toString())
        val mediaList = buildMediaList(request)
        if (context != null) {
            val activity = ActivityFinder.findFragmentActivity(context)
            // When no fragment activity is found behind the context, the request is dropped
            // without a launch.
            if (activity != null) {
                val intent = Intent(context, ImageBrowserActivity::class.java)
                val bundle = Bundle()
                // The extras keys are curIndex and media; media is left out when buildMediaList
                // returns null.
                bundle.putInt("curIndex", request.getCurrentIndex())
                if (mediaList != null) {
                    bundle.putParcelableArrayList("media", ArrayList(mediaList))
                }
                intent.putExtras(bundle)
                activity.startActivityForResult(intent, FULL_SCREEN_REQUEST_CODE)
            }
        }
    }

    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {}

    // Prefers the media items; falls back to plain image URLs when there are none.
    private fun buildMediaList(request: ImagePreviewData): MutableList<MediaData>? {
        val list = request.medias
        if (list!= null && !list.isEmpty()) {
            val result: MutableList<MediaData> = ArrayList()
            var mediaData: MediaData?
            for (item in list) {
                // Image items become remote entries from imageUrl; other items become video
                // entries built from mediaUrl and imageUrl. Null results from either factory are
                // skipped.
                mediaData = if (item.isImage()) {
                    MediaData.createRemote(item.imageUrl)
                } else {
                    MediaData.createVideo("", item.mediaUrl, 0, 0.0, item.imageUrl)
                }
                mediaData?.let { result.add(it) }
            }
            return result
        }
        // Null is returned only when medias is null or empty and imageUrls is null; an empty
        // imageUrls gives an empty list.
        if (request.imageUrls == null) {
            return null
        }
        val result: MutableList<MediaData> = ArrayList()
        for (item in request.imageUrls!!) {
            val mediaData = MediaData.createRemote(item)
            mediaData?.let { result.add(it) }
        }
        return result
    }
}

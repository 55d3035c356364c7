/*
 * Supplies ImageBrowserView as a LiveChatMediaPage. createView builds the view for a media list
 * opened at index, and createIntent takes its result intent from ImageBrowserView. The pause,
 * resume and destroy callbacks call ImageBrowserView's class-level video methods rather than
 * methods of a particular view.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout

import com.dalveren.livechat.chatcommon.util.MediaData
import com.dalveren.livechat.videolibshopee.ImageBrowserView

internal class ImageBrowserFactory : LiveChatMediaPage {
    override fun onDestroy() {
        ImageBrowserView.refreshVideo()
    }

    override fun onPause() {
        ImageBrowserView.pauseVideo()
    }

    override fun onResume() {
        ImageBrowserView.resumeVideo()
    }

    override fun createView(
        context: Context,
        index: Int,
        mediaList: List<MediaData>
    ): FrameLayout {
        return ImageBrowserView(context, index, mediaList)
    }

    override fun createIntent(): Intent {
        return ImageBrowserView.createResultIntent()
    }
}

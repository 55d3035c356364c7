/*
 * Describes a media page that supplies an Intent, builds a FrameLayout for a given index into a
 * MediaData list, and receives resume, pause and destroy calls.
 */
package com.dalveren.react_lib.core

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import com.dalveren.livechat.chatcommon.util.MediaData

interface LiveChatMediaPage {
    fun createIntent(): Intent
    fun onResume()
    fun onPause()
    fun onDestroy()
    fun createView(
        context: Context,
        index: Int,
        mediaList: List<MediaData>
    ): FrameLayout
}
